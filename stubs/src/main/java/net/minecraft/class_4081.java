// Stand-in for Minecraft's StatusEffectCategory (whether a status effect helps or harms).
package net.minecraft;

public enum class_4081 {
    /** Helpful effects. */
    field_18271,
    /** Harmful effects. */
    field_18272
}
