// Stand-in for Minecraft's ColorResolver (tint color of a biome at a place).
package net.minecraft;

@FunctionalInterface
public interface class_6539 {
    int getColor(class_1959 biome, double x, double z);
}
