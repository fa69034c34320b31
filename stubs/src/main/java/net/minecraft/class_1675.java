// Stand-in for Minecraft's ProjectileUtil (what an entity moving by its velocity hits this tick).
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    private static final double MARGIN = 0.3;

    private class_1675() {
    }

    /**
     * Casts the entity's movement for this tick: the first block in the way (by its collision
     * shape for the entity) shortens it, then the nearest accepted entity on the shortened path
     * wins; otherwise the block hit (or a miss).
     */
    public static class_239 method_49997(class_1297 entity, Predicate<class_1297> predicate) {
        class_1937 world = entity.method_37908();
        class_243 start = entity.method_19538();
        class_243 velocity = entity.method_18798();
        class_3965 blockHit = world.raycastBlocks(start, start.method_1019(velocity), entity);
        class_243 end = blockHit.method_17784();
        class_238 area = entity.method_5829().method_18804(velocity).method_1014(1.0);
        class_3966 entityHit = null;
        double nearest = Double.MAX_VALUE;
        for (class_1297 other : world.method_8390(class_1297.class, area, e -> e != entity && predicate.test(e))) {
            double t = entryFraction(start, end, other.method_5829().method_1014(MARGIN));
            if (t >= 0 && t < nearest) {
                nearest = t;
                entityHit = new class_3966(other, start.method_1019(end.method_1020(start).method_1021(t)));
            }
        }
        return entityHit != null ? entityHit : blockHit;
    }

    /** The fraction of the segment at which it enters the box, or -1 when it misses or starts inside (or on) it. */
    public static double entryFraction(class_243 start, class_243 end, class_238 box) {
        double[] from = {start.field_1352, start.field_1351, start.field_1350};
        double[] delta = {end.field_1352 - from[0], end.field_1351 - from[1], end.field_1350 - from[2]};
        double[] min = {box.field_1323, box.field_1322, box.field_1321};
        double[] max = {box.field_1320, box.field_1325, box.field_1324};
        double enter = 0;
        double exit = 1;
        for (int axis = 0; axis < 3; axis++) {
            if (delta[axis] == 0) {
                if (from[axis] < min[axis] || from[axis] > max[axis]) {
                    return -1;
                }
                continue;
            }
            double t1 = (min[axis] - from[axis]) / delta[axis];
            double t2 = (max[axis] - from[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
            if (enter > exit) {
                return -1;
            }
        }
        return enter > 0 ? enter : -1;
    }
}
