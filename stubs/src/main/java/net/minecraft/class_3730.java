// Stand-in for Minecraft's SpawnReason (why an entity is being spawned).
package net.minecraft;

public enum class_3730 {
    /** Spawned by a spawner block. */
    field_16469,
    /** Spawned by using a spawn egg. */
    SPAWN_ITEM_USE,
    /** Summoned by a command. */
    COMMAND,
    /** Loaded with the world. */
    LOAD
}
