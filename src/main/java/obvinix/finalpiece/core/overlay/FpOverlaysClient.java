/*
 * Mirrors the server's overlay map on the client, keyed by entity UUID. The three receivers
 * registered in initialise update it: a sync payload replaces the whole map, and add and remove
 * payloads change one entity's set. Lookups by UUID or by class_1309 read this map and return a
 * fresh empty set when nothing is stored. Lookups by class_10042 read the overlays attached to the
 * render state through RenderStateExpander instead.
 */
package obvinix.finalpiece.core.overlay;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10042;
import net.minecraft.class_1309;

import obvinix.finalpiece.core.entity.render.RenderStateExpander;
import obvinix.finalpiece.registry.payload.custom.s2c.overlay.OverlayAddS2cPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.overlay.OverlayRemoveS2cPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.overlay.OverlaysSyncS2cPayload;

@Environment(EnvType.CLIENT)
public class FpOverlaysClient {
    private static final Map<UUID, Set<FpOverlay>> map = new HashMap<>();

    public static void initialise() {
        ClientPlayNetworking.registerGlobalReceiver(OverlayAddS2cPayload.ID, FpOverlaysClient::onOverlayAddPayload);
        ClientPlayNetworking.registerGlobalReceiver(OverlayRemoveS2cPayload.ID, FpOverlaysClient::onOverlayRemovePayload);
        ClientPlayNetworking.registerGlobalReceiver(OverlaysSyncS2cPayload.ID, FpOverlaysClient::onOverlaysSyncPayload);
    }

    private static void onOverlaysSyncPayload(OverlaysSyncS2cPayload payload, ClientPlayNetworking.Context context) {
        map.clear();
        // Each entry is copied into a new HashSet, so later add and remove payloads change this
        // map and not the payload's own sets.
        payload.overlays().forEach((uuid, overlays) -> map.put(uuid, new HashSet<>(overlays)));
    }

    public static void clear() {
        map.clear();
    }

    private static void onOverlayAddPayload(OverlayAddS2cPayload payload, ClientPlayNetworking.Context context) {
        UUID uuid = payload.uuid();
        FpOverlay overlay = payload.overlay();

        // A set is created on the first add, and adding an overlay that is already present leaves
        // the set unchanged.
        map.computeIfAbsent(uuid, (k) -> new HashSet<>()).add(overlay);
    }

    private static void onOverlayRemovePayload(OverlayRemoveS2cPayload payload, ClientPlayNetworking.Context context) {
        UUID uuid = payload.uuid();
        FpOverlay overlay = payload.overlay();

        // For an unknown UUID this creates an empty set that the isEmpty check below removes at
        // once, so the map never keeps empty sets.
        Set<FpOverlay> overlays = map.computeIfAbsent(uuid, (k) -> new HashSet<>());
        overlays.remove(overlay);

        if (overlays.isEmpty()) {
            map.remove(uuid);
        }
    }

    public static Set<FpOverlay> getOverlays(UUID uuid) {
        // When the UUID is present this returns the stored set itself. Otherwise it returns a new
        // empty set each call, and anything added to that set is not kept.
        return map.getOrDefault(uuid, new HashSet<>());
    }

    public static Set<FpOverlay> getOverlays(class_10042 state) {
        // The state must implement RenderStateExpander, or the cast throws ClassCastException.
        return ((RenderStateExpander) state).finalPiece$getOverlays();
    }

    public static Set<FpOverlay> getOverlays(class_1309 entity) {
        return map.getOrDefault(entity.method_5667(), new HashSet<>());
    }
    public static Set<FpOverlay> getNonTransformOverlays(class_10042 state) {
        // Collects the result into a new set, so filtering never changes the render state's own
        // set.
        return getOverlays(state).stream().filter(overlay -> !(overlay instanceof FpTransformOverlay)).collect(Collectors.toSet());
    }

    public static FpTransformOverlay getTransformOverlay(class_10042 state) {
        // Returns null when no transform overlay is present. If several were present, findFirst on
        // the unordered set could pick any of them.
        return (FpTransformOverlay) getOverlays(state).stream().filter(overlay -> overlay instanceof FpTransformOverlay).findFirst().orElse(null);
    }

    public static FpTransformOverlay getTransformOverlay(class_1309 entity) {
        return (FpTransformOverlay) getOverlays(entity).stream().filter(overlay -> overlay instanceof FpTransformOverlay).findFirst().orElse(null);
    }
}
