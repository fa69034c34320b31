// Stand-in for Fabric API's EntityModelLayerRegistry (keeps the model data provider of each model layer).
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_5601;
import net.minecraft.class_5607;

import net.fabricmc.fabric.impl.client.rendering.EntityModelLayerImpl;

public final class EntityModelLayerRegistry {
    private EntityModelLayerRegistry() {
    }

    public static void registerModelLayer(class_5601 modelLayer, TexturedModelDataProvider provider) {
        EntityModelLayerImpl.PROVIDERS.put(modelLayer, provider);
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
