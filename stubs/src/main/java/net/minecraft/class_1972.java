// Stand-in for Minecraft's BiomeKeys (keys of the vanilla biomes the mod names).
package net.minecraft;

public final class class_1972 {
    private static final class_5321<class_2378<class_1959>> BIOME = class_5321.ofRegistry(class_2960.method_60655("minecraft", "worldgen/biome"));

    public static final class_5321<class_1959> field_9423 = class_5321.method_29179(BIOME, class_2960.method_60655("minecraft", "ocean"));

    private class_1972() {
    }
}
