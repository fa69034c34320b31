// Stand-in for Minecraft's Items (the vanilla items the mod names, registered in the item registry).
package net.minecraft;

public final class class_1802 {
    /** The item of empty stacks. */
    public static final class_1792 AIR = register("air", new class_1792.class_1793());
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792.class_1793());
    public static final class_1792 field_8675 = register("iron_nugget", new class_1792.class_1793());
    /**
     * A plain item here, where Minecraft's is a block item of the iron block.
     */
    public static final class_1792 field_8773 = register("iron_block", new class_1792.class_1793());
    public static final class_1792 field_8743 = register("iron_helmet", new class_1792.class_1793().maxDamage(165));
    public static final class_1792 field_8523 = register("iron_chestplate", new class_1792.class_1793().maxDamage(240));
    public static final class_1792 field_8396 = register("iron_leggings", new class_1792.class_1793().maxDamage(225));
    public static final class_1792 field_8660 = register("iron_boots", new class_1792.class_1793().maxDamage(195));
    public static final class_1792 field_8371 = register("iron_sword", new class_1792.class_1793().method_66333(class_9886.field_52587, 3.0F, -2.4F));
    /**
     * These four tools get only their material and durability here, while Minecraft's also carry
     * attack damage and speed.
     */
    public static final class_1792 field_8403 = register("iron_pickaxe", new class_1792.class_1793().tool(class_9886.field_52587));
    public static final class_1792 field_8475 = register("iron_axe", new class_1792.class_1793().tool(class_9886.field_52587));
    public static final class_1792 field_8699 = register("iron_shovel", new class_1792.class_1793().tool(class_9886.field_52587));
    public static final class_1792 field_8609 = register("iron_hoe", new class_1792.class_1793().tool(class_9886.field_52587));

    private class_1802() {
    }

    private static class_1792 register(String path, class_1792.class_1793 settings) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        settings.method_63686(class_5321.method_29179(class_7924.field_41197, id));
        return class_2378.method_10230(class_7923.field_41178, id, new class_1792(settings));
    }
}
