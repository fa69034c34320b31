// Stand-in for Minecraft's StatusEffects (the vanilla status effects the mod applies, registered in the status effect registry).
package net.minecraft;

public final class class_1294 {
    /** Slow falling (falling is not simulated by the stand-in, so it changes nothing). */
    public static final class_6880<class_1291> field_5906 = register("slow_falling", new class_1291(class_4081.field_18271, 0xF3CFB9));
    /** Slowness: less movement speed per level. */
    public static final class_6880<class_1291> field_5909 = register("slowness", new class_1291(class_4081.field_18272, 0x8BAFE0)
            .method_5566(class_5134.field_23719, id("effect.slowness"), -0.15, class_1322.class_1323.field_6330));
    /** Weakness: less melee damage per level. */
    public static final class_6880<class_1291> field_5911 = register("weakness", new class_1291(class_4081.field_18272, 0x484D48)
            .method_5566(class_5134.field_23721, id("effect.weakness"), -4.0, class_1322.class_1323.field_6328));
    /** Nausea (a screen effect only). */
    public static final class_6880<class_1291> field_5916 = register("nausea", new class_1291(class_4081.field_18272, 0x551D4A));
    /** Blindness (a screen effect only). */
    public static final class_6880<class_1291> field_5919 = register("blindness", new class_1291(class_4081.field_18272, 0x1F1F23));

    private class_1294() {
    }

    private static class_6880<class_1291> register(String name, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, id(name), effect);
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("minecraft", path);
    }
}
