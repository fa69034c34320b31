// Stand-in for Minecraft's NavigationType (the way a mob moves when a block is asked whether it can be pathed through).
package net.minecraft;

public enum class_10 {
    /** Walking on the ground. */
    field_50
}
