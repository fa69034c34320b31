// Stand-in for Minecraft's RenderLayers (which render layer a block is drawn in).
package net.minecraft;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;

public class class_4696 {
    private static final class_1921 SOLID_MOVING_BLOCK = class_1921.blockLayer("moving_block_solid", false);
    private static final Map<class_11515, class_1921> MOVING_BLOCK_LAYERS = new EnumMap<>(class_11515.class);

    /**
     * Blocks put in BlockRenderLayerMap are drawn in a layer of their own block layer; all others
     * are solid.
     */
    public static class_1921 method_29359(class_2680 state) {
        class_11515 blockLayer = BlockRenderLayerMap.getBlockLayer(state.method_26204());
        if (blockLayer == null) {
            return SOLID_MOVING_BLOCK;
        }
        return MOVING_BLOCK_LAYERS.computeIfAbsent(blockLayer,
                layer -> class_1921.blockLayer("moving_block_" + layer.name().toLowerCase(Locale.ROOT), false));
    }
}
