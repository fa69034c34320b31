// Stand-in for Minecraft's GameOptions (the client's options the mod reads).
package net.minecraft;

/**
 * Not loaded from a file, unlike the game's options.
 */
public class class_315 {
    public boolean field_1842;
}
