// Stand-in for Fabric API's FabricTrackedDataRegistry (the mod's tracked data handlers by id).
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2941;
import net.minecraft.class_2960;

public final class FabricTrackedDataRegistry {
    private static final Map<class_2960, class_2941<?>> HANDLERS = new LinkedHashMap<>();

    private FabricTrackedDataRegistry() {
    }

    public static void register(class_2960 id, class_2941<?> handler) {
        if (HANDLERS.containsKey(id)) {
            throw new IllegalArgumentException("Tracked data handler " + id + " is already registered");
        }
        HANDLERS.put(id, handler);
    }

    /** Hook: every registered handler by id, in registration order. */
    public static Map<class_2960, class_2941<?>> getHandlers() {
        return Collections.unmodifiableMap(HANDLERS);
    }
}
