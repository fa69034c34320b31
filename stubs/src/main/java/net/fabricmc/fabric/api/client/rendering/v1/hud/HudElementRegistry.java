// Stand-in for Fabric API's HudElementRegistry (keeps HUD elements by id, in drawing order, and renders them).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    private static final Map<class_2960, HudElement> ELEMENTS = new LinkedHashMap<>();

    private HudElementRegistry() {
    }

    /** Adds an element drawn after all those added before it. */
    public static void addLast(class_2960 id, HudElement element) {
        if (ELEMENTS.putIfAbsent(id, element) != null) {
            throw new IllegalArgumentException("HUD element already registered: " + id);
        }
    }

    public static HudElement get(class_2960 id) {
        return ELEMENTS.get(id);
    }

    /** Renders every element in order, as the game does for each frame of the HUD. */
    public static void renderAll(class_332 context, class_9779 tickCounter) {
        for (HudElement element : ELEMENTS.values()) {
            element.render(context, tickCounter);
        }
    }
}
