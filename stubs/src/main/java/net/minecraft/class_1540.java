// Stand-in for Minecraft's FallingBlockEntity (a block state that falls and is placed again where it lands).
package net.minecraft;

public class class_1540 extends class_1297 {
    private static final class_1299<class_1540> TYPE = new class_1299<>(class_1540::new, class_1311.field_6294,
            class_4048.changing(0.98F, 0.98F), class_2960.method_60655("minecraft", "falling_block"));
    private static final int MAX_AGE = 600;

    private class_2680 state = class_2246.field_10124.method_9564();
    /** Whether a block that cannot be placed drops as an item; the stand-in's blocks have no items, so none drops either way. */
    public boolean field_7193 = true;

    public class_1540(class_1299<? extends class_1540> type, class_1937 world) {
        super(type, world);
    }

    /** Takes the block out of the world and adds a falling entity of it in its place. */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(TYPE, world);
        entity.state = state;
        entity.method_33574(new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5));
        entity.resetLastPosition();
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        world.addEntity(entity);
        return entity;
    }

    /** Falls; on landing the state is placed where it stands if that spot is free, and the entity goes. */
    @Override
    public void method_5773() {
        method_18799(method_18798().method_1031(0, -0.04, 0));
        super.method_5773();
        if (method_31481() || method_37908().field_9236) {
            return;
        }
        if (method_24828()) {
            class_2338 pos = method_24515();
            // Only air is replaced here; Minecraft also places into replaceable blocks where the
            // state can stand.
            if (method_37908().method_8320(pos).method_26215()) {
                method_37908().method_8652(pos, state, 3);
            }
            method_31472();
        } else if (field_6012 > MAX_AGE) {
            method_31472();
        }
    }
}
