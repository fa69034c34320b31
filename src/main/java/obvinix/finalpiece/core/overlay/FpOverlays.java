/*
 * Keeps the static id-to-overlay registry. registerOverlay throws on a duplicate id and returns
 * the same overlay it was given, while getOverlay returns null for an unknown id.
 */
package obvinix.finalpiece.core.overlay;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

public class FpOverlays {
    private static final Map<class_2960, FpOverlay> registryMap = new HashMap<>();

    public static void initialise() {
    }

    public static FpOverlay registerOverlay(FpOverlay overlay) {
        class_2960 id = overlay.getId();

        // The throw comes before put, so the overlay registered first under an id is the one that
        // stays.
        if (registryMap.containsKey(id)) {
            throw new IllegalStateException("Cannot register duplicate overlay: " + id);
        }

        registryMap.put(id, overlay);

        return overlay;
    }

    public static FpOverlay getOverlay(class_2960 id) {
        return registryMap.get(id);
    }
}
