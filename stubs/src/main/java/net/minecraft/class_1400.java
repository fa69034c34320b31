// Stand-in for Minecraft's ActiveTargetGoal (a mob picks the nearest entity of a class that passes its checks as its target).
package net.minecraft;

import java.util.Comparator;
import java.util.EnumSet;

public class class_1400<T extends class_1309> extends class_1352 {
    private static final int SEARCH_CHANCE = 10;
    private static final int MAX_UNSEEN_TICKS = 60;

    protected final class_1308 mob;
    private final Class<T> targetClass;
    private final boolean checkVisibility;
    private final EntityPredicate targetPredicate;
    private T found;
    private int unseenTicks;

    /** checkVisibility: only entities the mob can see; targetPredicate: further check, may be null. */
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, EntityPredicate targetPredicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.checkVisibility = checkVisibility;
        this.targetPredicate = targetPredicate;
        setControls(EnumSet.of(Control.TARGET));
    }

    /** About once every 10 ticks, looks for the nearest suitable entity within the follow range. */
    @Override
    public boolean canStart() {
        if (mob.method_59922().method_43048(SEARCH_CHANCE) != 0 || !(mob.method_37908() instanceof class_3218 world)) {
            return false;
        }
        double range = followRange();
        class_238 box = mob.method_5829().method_1009(range, 4.0, range);
        found = world.method_8390(targetClass, box, candidate -> candidate != mob && isSuitable(world, candidate, range)).stream()
                .min(Comparator.comparingDouble(candidate -> candidate.method_5739(mob)))
                .orElse(null);
        return found != null;
    }

    private boolean isSuitable(class_3218 world, class_1309 candidate, double range) {
        return candidate.method_5805() && mob.method_18395(candidate) && candidate.method_5739(mob) <= range
                && (targetPredicate == null || targetPredicate.test(candidate, world))
                && (!checkVisibility || mob.getVisibilityCache().canSee(candidate));
    }

    /** While the target stays targetable, in range, and (when checked) out of sight no longer than 60 ticks. */
    @Override
    public boolean shouldContinue() {
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805() || !mob.method_18395(target) || target.method_5739(mob) > followRange()) {
            return false;
        }
        if (checkVisibility) {
            unseenTicks = mob.getVisibilityCache().canSee(target) ? 0 : unseenTicks + 1;
            return unseenTicks <= MAX_UNSEEN_TICKS;
        }
        return true;
    }

    @Override
    public void start() {
        mob.setTarget(found);
        unseenTicks = 0;
    }

    @Override
    public void stop() {
        mob.setTarget(null);
        found = null;
    }

    /** Hook: the further check a candidate target must pass (Minecraft's TargetPredicate.EntityPredicate). */
    @FunctionalInterface
    public interface EntityPredicate {
        boolean test(class_1309 target, class_3218 world);
    }

    private double followRange() {
        class_1324 instance = mob.method_5996(class_5134.field_23717);
        // Minecraft reads the attribute outright and fails when it is missing; this stub falls
        // back to 16.
        return instance != null ? instance.getValue() : 16.0;
    }
}
