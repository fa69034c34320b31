// Stand-in for Minecraft's EntityAttributes (the attributes the mod names, registered in an attribute registry of their own).
package net.minecraft;

public final class class_5134 {
    private static final class_2378<class_1320> REGISTRY = new class_2378<>(class_5321.ofRegistry(class_2960.method_60655("minecraft", "attribute")));

    /** Maximum health. */
    public static final class_6880<class_1320> field_23716 = register("max_health", 20.0, 1.0, 1024.0);
    /** How far a mob looks for targets, in blocks. */
    public static final class_6880<class_1320> field_23717 = register("follow_range", 32.0, 0.0, 2048.0);
    /** Movement speed, in blocks per tick. */
    public static final class_6880<class_1320> field_23719 = register("movement_speed", 0.7, 0.0, 1024.0);
    /** Damage of a melee hit. */
    public static final class_6880<class_1320> field_23721 = register("attack_damage", 2.0, 0.0, 2048.0);
    /** Jump strength. */
    public static final class_6880<class_1320> field_23728 = register("jump_strength", 0.42, 0.0, 32.0);
    /** Movement efficiency in water. */
    public static final class_6880<class_1320> field_51578 = register("water_movement_efficiency", 0.0, 0.0, 1.0);

    private class_5134() {
    }

    private static class_6880<class_1320> register(String name, double defaultValue, double min, double max) {
        return class_2378.method_47985(REGISTRY, class_2960.method_60655("minecraft", name),
                new class_1320("attribute.name." + name, defaultValue, min, max));
    }
}
