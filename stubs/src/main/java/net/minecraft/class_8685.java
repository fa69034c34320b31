// Stand-in for Minecraft's SkinTextures (the textures of a player's skin; only the skin itself here).
package net.minecraft;

public record class_8685(class_2960 comp_1626) {
}
