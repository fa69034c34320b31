// Stand-in for Minecraft's LookAroundGoal (now and then a mob turns to look in a random direction).
package net.minecraft;

import java.util.EnumSet;

public class class_1376 extends class_1352 {
    private final class_1308 mob;
    private float lookYaw;
    private int lookTime;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        setControls(EnumSet.of(Control.MOVE, Control.LOOK));
    }

    @Override
    public boolean canStart() {
        return mob.method_59922().method_43057() < 0.02F;
    }

    @Override
    public boolean shouldContinue() {
        return lookTime >= 0;
    }

    @Override
    public void start() {
        lookYaw = mob.method_59922().method_43057() * 360.0F - 180.0F;
        lookTime = 20 + mob.method_59922().method_43048(20);
    }

    /** Turns towards the chosen direction, at most 10 degrees a tick. */
    @Override
    public void tick() {
        lookTime--;
        float difference = ((lookYaw - mob.method_36454()) % 360.0F + 540.0F) % 360.0F - 180.0F;
        mob.method_36456(mob.method_36454() + Math.max(-10.0F, Math.min(10.0F, difference)));
    }
}
