/*
 * Creates the mod's three blocks from static fields, registers each with an item that wraps it,
 * and on the client gives TORIKAGO a render layer. Every field goes through the four-argument of.
 * It puts the registry key on the settings before the constructor runs, then registers the item
 * and the block under the same id. The block registration's return value is what the fields hold.
 */
package obvinix.finalpiece.registry.block;

import java.util.function.Function;

import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.minecraft.class_11515;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.registry.block.custom.FpSpawnerBlock;
import obvinix.finalpiece.registry.block.custom.TorikagoBlock;
import obvinix.finalpiece.registry.block.custom.YukiBlock;

public class FpBlocks {

    public static final class_2248 FP_SPAWNER = of("fp_spawner", FpSpawnerBlock::new, true);

    public static final class_2248 TORIKAGO = of("torikago", TorikagoBlock::new, true);

    public static final class_2248 YUKI = of("yuki", YukiBlock::new, true);

    /**
     * The body is empty, but calling it loads the class so the static fields create and register
     * the blocks.
     */
    public static void initialise() {}

    /**
     * Uses Fabric's client rendering API, so only client setup should call it; reading TORIKAGO
     * here makes sure the blocks exist first.
     */
    public static void initialiseClient() {
        BlockRenderLayerMap.putBlock(TORIKAGO, class_11515.field_60925);
    }

    private static class_2248 of(String path, Function<class_4970.class_2251, class_2248> function, class_4970.class_2251 settings, boolean withItem) {
        var id = FinalPiece.id(path);
        // The key is set before function.apply because the block constructor receives these same
        // settings.
        settings.method_63500(class_5321.method_29179(class_7924.field_41254, id));
        var block = function.apply(settings);
        if (withItem) {
            // The item gets its own key with the same id, in the item key space.
            var itemSettings = new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, id));
            class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, itemSettings));
        }
        return class_2378.method_10230(class_7923.field_41175, id, block);
    }

    /**
     * Starts from fresh default settings for each call, so one block's adjustments never reach
     * another.
     */
    private static class_2248 of(String path, Function<class_4970.class_2251, class_2248> function, boolean withItem) {
        return of(path, function, class_4970.class_2251.method_9637(), withItem);
    }

    private static class_2248 of(String path, class_4970.class_2251 settings, boolean withItem) {
        return of(path, class_2248::new, settings, withItem);
    }
}
