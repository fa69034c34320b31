// Stand-in for Minecraft's MeleeAttackGoal (a mob walks to its target and hits it when in reach).
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    private static final int ATTACK_INTERVAL = 20;

    protected final class_1314 mob;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int cooldown;
    private int ticksUntilNewPath;

    /** pauseWhenMobIdle: the goal goes on only while the mob is still walking. */
    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
        this.pauseWhenMobIdle = pauseWhenMobIdle;
        setControls(EnumSet.of(Control.MOVE, Control.LOOK));
    }

    @Override
    public boolean canStart() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805() && mob.method_18395(target);
    }

    @Override
    public boolean shouldContinue() {
        if (!canStart()) {
            return false;
        }
        return !pauseWhenMobIdle || !mob.getNavigation().isIdle();
    }

    @Override
    public void start() {
        mob.getNavigation().startMovingTo(mob.method_5968(), speed);
        ticksUntilNewPath = 0;
        cooldown = 0;
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }

    /** Keeps walking to the target (a new path every 10 ticks) and hits it once per second while in reach. */
    @Override
    public void tick() {
        class_1309 target = mob.method_5968();
        if (target == null) {
            return;
        }
        // Faces the target's eyes, as the game's look control does for this goal.
        class_243 to = target.method_33571().method_1020(mob.method_33571());
        mob.method_36456((float) Math.toDegrees(Math.atan2(-to.field_1352, to.field_1350)));
        mob.method_36457((float) Math.toDegrees(-Math.atan2(to.field_1351, Math.sqrt(to.field_1352 * to.field_1352 + to.field_1350 * to.field_1350))));
        // Minecraft repaths after a random 4 to 11 ticks, later when far; this stub uses a fixed
        // 10.
        if (--ticksUntilNewPath <= 0 || mob.getNavigation().isIdle()) {
            ticksUntilNewPath = 10;
            mob.getNavigation().startMovingTo(target, speed);
        }
        cooldown = Math.max(cooldown - 1, 0);
        double reach = mob.method_17681() * 2.0 * mob.method_17681() * 2.0 + target.method_17681();
        double distance = mob.method_19538().method_1022(target.method_19538());
        if (cooldown == 0 && distance * distance <= reach && mob.method_37908() instanceof class_3218 world) {
            cooldown = ATTACK_INTERVAL;
            mob.method_23667(class_1268.field_5808, false);
            mob.tryAttack(world, target);
        }
    }
}
