/*
 * Builds the spawner block entity type with the Fabric builder, ties it to FpBlocks.FP_SPAWNER,
 * and registers it under the mod's id when the class is first loaded.
 */
package obvinix.finalpiece.registry.block;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.registry.block.entity.FpSpawnerBlockEntity;

public class FpBlockEntities {
    public static final class_2591<FpSpawnerBlockEntity> FP_SPAWNER = of("fp_spawner", FpSpawnerBlockEntity::new, FpBlocks.FP_SPAWNER);

    /**
     * The body is empty, but calling it loads the class, which runs the static initialiser above
     * and so the registration.
     */
    public static void initialise() {}

    private static <T extends class_2586> class_2591<T> of(String path, FabricBlockEntityTypeBuilder.Factory<T> factory, class_2248... blocks) {
        return class_2378.method_10230(class_7923.field_41181, FinalPiece.id(path), FabricBlockEntityTypeBuilder.create(factory, blocks).build());
    }
}
