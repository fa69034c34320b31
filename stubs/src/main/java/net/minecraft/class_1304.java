// Stand-in for Minecraft's EquipmentSlot (the slots a living entity holds items in).
package net.minecraft;

/**
 * Fewer slots than Minecraft's.
 */
public enum class_1304 {
    /** The main hand. */
    field_6173,
    /** The head. */
    field_6169
}
