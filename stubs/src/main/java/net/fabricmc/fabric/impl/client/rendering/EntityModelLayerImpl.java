// Stand-in for Fabric API's model layer registry storage (the providers registered by layer).
package net.fabricmc.fabric.impl.client.rendering;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_5601;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

public final class EntityModelLayerImpl {
    public static final Map<class_5601, EntityModelLayerRegistry.TexturedModelDataProvider> PROVIDERS = new HashMap<>();

    private EntityModelLayerImpl() {
    }
}
