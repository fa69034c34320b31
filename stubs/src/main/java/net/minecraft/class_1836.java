// Stand-in for Minecraft's TooltipType (whether a tooltip shows the advanced details).
package net.minecraft;

public enum class_1836 {
    BASIC,
    ADVANCED
}
