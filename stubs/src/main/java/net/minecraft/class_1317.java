// Stand-in for Minecraft's SpawnRestriction (where and when each entity type may spawn naturally).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1317 {
    private static final Map<class_1299<?>, Entry<?>> RESTRICTIONS = new HashMap<>();

    private class_1317() {
    }

    public static <T extends class_1308> void method_20637(class_1299<T> type, class_9168 location, class_2902.class_2903 heightmapType, class_4306<T> predicate) {
        if (RESTRICTIONS.containsKey(type)) {
            throw new IllegalStateException("Spawn restriction already registered for " + type);
        }
        RESTRICTIONS.put(type, new Entry<>(location, heightmapType, predicate));
    }

    /** Hook: whether a natural spawn of the type may happen at pos; types without a restriction may spawn anywhere. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean canSpawn(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
        Entry<T> entry = (Entry<T>) RESTRICTIONS.get(type);
        if (entry == null) {
            return true;
        }
        return entry.location.isSpawnPositionOk(world, pos, type) && entry.predicate.test(type, world, reason, pos, random);
    }

    private record Entry<T extends class_1297>(class_9168 location, class_2902.class_2903 heightmapType, class_4306<T> predicate) {
    }

    /** Stand-in for SpawnRestriction.SpawnPredicate: decides whether one entity may spawn at a position. */
    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random);
    }
}
