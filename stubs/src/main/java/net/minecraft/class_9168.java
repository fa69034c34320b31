// Stand-in for Minecraft's SpawnLocation (where an entity type may be placed when it spawns naturally).
package net.minecraft;

public interface class_9168 {
    /** Hook: whether an entity of the type may be placed at pos. */
    boolean isSpawnPositionOk(class_1922 world, class_2338 pos, class_1299<?> type);
}
