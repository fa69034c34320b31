// Stand-in for Minecraft's SwimGoal (keeps a mob in water swimming up).
package net.minecraft;

import java.util.EnumSet;

public class class_1347 extends class_1352 {
    private final class_1308 mob;

    public class_1347(class_1308 mob) {
        this.mob = mob;
        setControls(EnumSet.of(Control.JUMP));
    }

    @Override
    public boolean canStart() {
        return mob.method_5721();
    }

    /** Pushes the mob upwards most ticks. */
    @Override
    public void tick() {
        if (mob.method_59922().method_43057() < 0.8F) {
            class_243 velocity = mob.method_18798();
            // Minecraft triggers the jump control instead of setting velocity.
            mob.method_18799(new class_243(velocity.field_1352, Math.max(velocity.field_1351, 0.04), velocity.field_1350));
        }
    }
}
