// Stand-in for Minecraft's SpawnGroup (the group an entity type spawns and is counted in).
package net.minecraft;

/**
 * Only two of Minecraft's spawn groups; the real enum has more.
 */
public enum class_1311 {
    /** Hostile mobs. */
    field_6302,
    /** Everything that does not spawn naturally. */
    field_6294
}
