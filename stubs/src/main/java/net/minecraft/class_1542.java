// Stand-in for Minecraft's ItemEntity (an item stack lying or flying in the world).
package net.minecraft;

public class class_1542 extends class_1297 {
    private static final class_1299<class_1542> TYPE = new class_1299<>(class_1542::new, class_1311.field_6294,
            class_4048.changing(0.25F, 0.25F), class_2960.method_60655("minecraft", "item"));
    private static final int DESPAWN_AGE = 6000;

    private class_1799 stack = class_1799.field_8037;
    private float health = 5.0F;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(TYPE, world);
        this.stack = stack;
        method_33574(new class_243(x, y, z));
    }

    public class_1799 method_6983() {
        return stack;
    }

    /** Falls until it lands and is gone after five minutes. */
    @Override
    public void method_5773() {
        if (!method_24828()) {
            method_18799(method_18798().method_1031(0, -0.04, 0));
        }
        super.method_5773();
        if (field_6012 >= DESPAWN_AGE) {
            method_31472();
        }
    }

    /** Items are worn down by damage; when destroyed the item is told so. */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Unlike Minecraft's ItemEntity, no source is ignored, such as explosions on a nether
        // star.
        if (method_31481()) {
            return false;
        }
        health -= amount;
        if (health <= 0) {
            method_31472();
            stack.method_7909().method_33261(this);
        }
        return true;
    }
}
