// Stand-in for Minecraft's Blocks (the vanilla blocks the mod names, registered in the block registry).
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(settings("air").air()));
    public static final class_2248 field_10340 = register("stone", new class_2248(settings("stone").method_9629(1.5F, 6.0F)));
    /**
     * Water and lava are plain blocks in this stub, unlike Minecraft, where they are fluid blocks,
     * so none of its fluid block behaviour comes with them.
     */
    public static final class_2248 field_10382 = register("water", new class_2248(settings("water").liquid(new class_3610("water")).method_9632(100.0F)));
    public static final class_2248 field_10164 = register("lava", new class_2248(settings("lava").liquid(new class_3610("lava")).method_9632(100.0F)));
    public static final class_2248 field_10036 = register("fire", new class_2358(settings("fire").method_9634().method_42327()));
    public static final class_2248 field_10295 = register("ice", new class_2248(settings("ice").method_9632(0.5F).method_22488()));
    public static final class_2248 field_10110 = register("frosted_ice", new class_2248(settings("frosted_ice").method_9632(0.5F).method_22488().method_42327()));
    public static final class_2248 field_10225 = register("packed_ice", new class_2248(settings("packed_ice").method_9632(0.5F)));
    public static final class_2248 field_10384 = register("blue_ice", new class_2248(settings("blue_ice").method_9632(2.8F)));
    /**
     * A plain block in this stub, unlike Minecraft, where the nether portal has a block class of
     * its own.
     */
    public static final class_2248 field_10316 = register("nether_portal", new class_2248(settings("nether_portal").method_9634().method_9632(-1.0F).method_42327()));
    public static final class_2248 field_10477 = register("snow", new class_2488(settings("snow").method_9632(0.1F)));

    private class_2246() {
    }

    /** A predicate answer for blocks that never allow something (spawning, suffocation ...). */
    public static boolean method_26122(class_2680 state, class_1922 world, class_2338 pos) {
        return false;
    }

    /** Like {@link #method_26122}, for the spawning test that also names the entity type. */
    public static Boolean method_26114(class_2680 state, class_1922 world, class_2338 pos, class_1299<?> type) {
        return false;
    }

    private static class_4970.class_2251 settings(String path) {
        return class_4970.class_2251.method_9637().method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minecraft", path)));
    }

    private static class_2248 register(String path, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), block);
    }
}
