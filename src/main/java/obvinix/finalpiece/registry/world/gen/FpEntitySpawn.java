/*
 * Adds pirate and marine NPC spawns to overworld biomes other than one excluded biome, then
 * registers a spawn restriction for each that defers the final check to NpcEntity.canSpawn.
 */
package obvinix.finalpiece.registry.world.gen;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1972;
import net.minecraft.class_2902;
import net.minecraft.class_9169;

import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.entity.FpEntities;

public class FpEntitySpawn {
    public static void initialise() {
        // The arguments are weight, then minimum and maximum group size, so pirates come in groups
        // of 1 to 3 and marines 1 to 2, both at weight 20.
        npcSpawn(FpEntities.PIRATE, 20, 1, 3);
        npcSpawn(FpEntities.MARINE, 20, 1, 2);
    }

    private static <T extends NpcEntity> void npcSpawn(class_1299<T> npc, int weight, int min, int max) {
        BiomeModifications.addSpawn(
                BiomeSelectors.foundInOverworld().and(BiomeSelectors.excludeByKey(class_1972.field_9423)),
                class_1311.field_6302,
                npc, weight, min, max
        );

        // Registering the restriction here means each spawn entry added by this class is also
        // filtered by canSpawn.
        npcRestriction(npc);
    }

    private static <T extends NpcEntity> void npcRestriction(class_1299<T> npc) {
        class_1317.method_20637(npc,
                class_9169.field_48745,
                class_2902.class_2903.field_13203,
                NpcEntity::canSpawn
        );
    }
}
