// Stand-in for Minecraft's RevengeGoal (a mob makes the entity that hurt it its target).
package net.minecraft;

import java.util.EnumSet;

public class class_1399 extends class_1352 {
    protected final class_1314 mob;
    private final Class<?>[] noRevengeTypes;
    private int lastAttackedTime;

    /** noRevengeTypes: attackers of these classes are let be. */
    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        this.mob = mob;
        this.noRevengeTypes = noRevengeTypes;
        setControls(EnumSet.of(Control.TARGET));
    }

    /** When the mob was hit again since the goal last started, by an attacker it may target. */
    @Override
    public boolean canStart() {
        class_1309 attacker = mob.method_49107();
        if (attacker == null || mob.getLastAttackedTime() == lastAttackedTime || !mob.method_18395(attacker)) {
            return false;
        }
        // Minecraft also skips player attackers when the universalAnger game rule is on.
        for (Class<?> type : noRevengeTypes) {
            if (type.isInstance(attacker)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean shouldContinue() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805() && mob.method_18395(target);
    }

    @Override
    public void start() {
        mob.setTarget(mob.method_49107());
        lastAttackedTime = mob.getLastAttackedTime();
    }

    @Override
    public void stop() {
        mob.setTarget(null);
    }
}
