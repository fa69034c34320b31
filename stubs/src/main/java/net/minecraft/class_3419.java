// Stand-in for Minecraft's SoundCategory (the volume group a sound plays in).
package net.minecraft;

public enum class_3419 {
    /**
     * The game has more categories.
     */
    field_15250
}
