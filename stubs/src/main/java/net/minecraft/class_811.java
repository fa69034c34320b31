// Stand-in for Minecraft's ModelTransformationMode (where an item model is being shown).
package net.minecraft;

/**
 * Only two of the game's display modes exist here.
 */
public enum class_811 {
    THIRD_PERSON_LEFT_HAND,
    THIRD_PERSON_RIGHT_HAND
}
