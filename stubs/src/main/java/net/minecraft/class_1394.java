// Stand-in for Minecraft's WanderAroundFarGoal (now and then a mob walks to a random nearby spot).
package net.minecraft;

import java.util.EnumSet;

public class class_1394 extends class_1352 {
    private static final int CHANCE = 120;
    private static final int RANGE = 10;

    protected final class_1314 mob;
    private final double speed;

    public class_1394(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        setControls(EnumSet.of(Control.MOVE));
    }

    /** About once every 120 ticks of an idle mob. */
    @Override
    public boolean canStart() {
        return mob.getNavigation().isIdle() && mob.method_59922().method_43048(CHANCE) == 0;
    }

    @Override
    public boolean shouldContinue() {
        return !mob.getNavigation().isIdle();
    }

    /** Picks a spot up to 10 blocks away on each horizontal axis. */
    @Override
    public void start() {
        class_5819 random = mob.method_59922();
        // Minecraft picks a walkable spot by fuzzy targeting; this stub keeps the mob's height.
        mob.getNavigation().startMovingTo(
                mob.method_23317() + random.method_39332(-RANGE, RANGE),
                mob.method_23318(),
                mob.method_23321() + random.method_39332(-RANGE, RANGE),
                speed);
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }
}
