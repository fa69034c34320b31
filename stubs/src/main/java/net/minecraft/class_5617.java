// Stand-in for Minecraft's EntityRendererFactory (makes an entity's renderer from a context).
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.impl.client.rendering.EntityModelLayerImpl;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T, ?> create(class_5618 context);

    /** What renderers are made with: model parts by layer, the block and item model managers. */
    class class_5618 {
        private final class_776 blockRenderManager = new class_776();
        private final class_10442 itemModelManager = new class_10442();

        /**
         * Builds a new part tree for the layer: from the provider registered with Fabric's model
         * layer registry, else from the game's own layers.
         */
        public class_630 method_32167(class_5601 layer) {
            EntityModelLayerRegistry.TexturedModelDataProvider provider = EntityModelLayerImpl.PROVIDERS.get(layer);
            class_5607 data = provider != null ? provider.createModelData() : class_5602.vanillaModelData(layer);
            if (data == null) {
                throw new IllegalArgumentException("No model for layer " + layer);
            }
            return data.method_32109();
        }

        public class_776 method_43337() {
            return blockRenderManager;
        }

        public class_10442 getItemModelManager() {
            return itemModelManager;
        }
    }
}
