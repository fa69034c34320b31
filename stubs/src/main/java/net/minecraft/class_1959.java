// Stand-in for Minecraft's Biome (a kind of terrain; the stand-in world has no terrain, so a biome is known only by its key).
package net.minecraft;

public final class class_1959 {
}
