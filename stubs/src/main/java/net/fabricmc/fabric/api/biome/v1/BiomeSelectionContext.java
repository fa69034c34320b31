// Stand-in for Fabric API's BiomeSelectionContext (what a biome selector is asked about one biome).
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1959;
import net.minecraft.class_5321;

/** The biome's key and whether it generates in the overworld. */
public record BiomeSelectionContext(class_5321<class_1959> biomeKey, boolean inOverworld) {
}
