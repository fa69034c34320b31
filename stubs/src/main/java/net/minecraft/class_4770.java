// Stand-in for Minecraft's AbstractFireBlock (fire, and where it may be placed).
package net.minecraft;

public abstract class class_4770 extends class_2248 {
    protected class_4770(class_4970.class_2251 settings) {
        super(settings);
    }

    /** Fire fits where the block is air and the block below has a full top face. */
    public static boolean method_30032(class_1937 world, class_2338 pos, class_2350 direction) {
        if (!world.method_8320(pos).method_26215()) {
            return false;
        }
        class_2338 below = pos.method_10074();
        // Ignores direction, portals and flammable neighbours, unlike Minecraft.
        return class_2248.method_9501(world.method_8320(below).method_26220(world, below), class_2350.field_11036);
    }
}
