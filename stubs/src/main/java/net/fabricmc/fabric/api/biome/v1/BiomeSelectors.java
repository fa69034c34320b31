// Stand-in for Fabric API's BiomeSelectors (predicates choosing the biomes a modification applies to).
package net.fabricmc.fabric.api.biome.v1;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_1959;
import net.minecraft.class_5321;

public final class BiomeSelectors {

    private BiomeSelectors() {
    }

    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        return BiomeSelectionContext::inOverworld;
    }

    @SafeVarargs
    public static Predicate<BiomeSelectionContext> excludeByKey(class_5321<class_1959>... keys) {
        // Repeated keys throw here; Fabric API allows them.
        Set<class_5321<class_1959>> excluded = Set.of(keys);
        return context -> !excluded.contains(context.biomeKey());
    }
}
