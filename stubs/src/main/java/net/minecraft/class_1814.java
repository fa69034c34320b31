// Stand-in for Minecraft's Rarity (an item's rarity tier, from common to epic).
package net.minecraft;

public enum class_1814 {
    field_8906,
    field_8907,
    field_8903,
    field_8904
}
