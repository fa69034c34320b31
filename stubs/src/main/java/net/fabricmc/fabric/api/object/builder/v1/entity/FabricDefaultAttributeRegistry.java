// Stand-in for Fabric API's FabricDefaultAttributeRegistry (the default attributes of the mod's living entity types).
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132> ATTRIBUTES = new HashMap<>();

    private FabricDefaultAttributeRegistry() {
    }

    public static void register(class_1299<? extends class_1309> type, class_5132 container) {
        ATTRIBUTES.put(type, container);
    }

    /** Hook: the default attributes registered for {@code type}, or null if none were. */
    public static class_5132 getDefaultAttributes(class_1299<?> type) {
        return ATTRIBUTES.get(type);
    }
}
