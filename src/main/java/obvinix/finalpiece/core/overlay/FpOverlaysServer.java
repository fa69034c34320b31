/*
 * Holds the server's authoritative UUID-to-overlay map. addOverlay and removeOverlay update it and
 * send a matching payload to every player in method_3760().method_14571(). A joining player
 * receives the whole map in one sync payload. Only one FpTransformOverlay is allowed per entity,
 * and adding or removing one calls finalPiece$updatePose on the entity after the set changes.
 * initialise registers the join hook and clears the map when the server stops.
 */
package obvinix.finalpiece.core.overlay;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.entity.EntityExpander;
import obvinix.finalpiece.registry.payload.custom.s2c.overlay.OverlayAddS2cPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.overlay.OverlayRemoveS2cPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.overlay.OverlaysSyncS2cPayload;

public class FpOverlaysServer {
    /**
     * removeOverlay drops any set that becomes empty, so the sync payload never carries empty
     * entries.
     */
    private static final Map<UUID, Set<FpOverlay>> map = new HashMap<>();


    public static void initialise() {
        ServerPlayConnectionEvents.JOIN.register(FpOverlaysServer::onJoin);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> map.clear());
    }

    /**
     * A joining player missed the add payloads sent before, so it gets every overlay at once.
     */
    private static void onJoin(class_3244 handler, PacketSender sender, MinecraftServer server) {
        // The live map is passed to the payload, not a copy, and the client copies each set when
        // it handles the payload.
        ServerPlayNetworking.send(handler.field_14140, new OverlaysSyncS2cPayload(map));
    }

    public static void addOverlay(class_1309 entity, FpOverlay overlay) {
        // Only one transform overlay is allowed per entity
        if (overlay instanceof FpTransformOverlay && hasTransform(entity)) {
            FinalPiece.LOGGER.info("Tried to add multiple transform overlays on single entity");
            FinalPiece.LOGGER.info("Entity data: {} - {} - {}", entity.method_5864().method_35050(), entity.method_5820(), entity.method_5667());
            return;
        }

        MinecraftServer server = entity.method_5682();
        UUID uuid = entity.method_5667();

        // Without a server, nothing is stored and nothing is sent.
        if (server == null) {
            return;
        }

        Set<FpOverlay> overlays = map.computeIfAbsent(uuid, (k) -> new HashSet<>());

        // Adding an overlay that is already present leaves the set unchanged, yet the add payload
        // is still sent again.
        overlays.add(overlay);

        if (overlay instanceof FpTransformOverlay) {
            ((EntityExpander) entity).finalPiece$updatePose();
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(player, new OverlayAddS2cPayload(uuid, overlay));
        }
    }

    public static void removeOverlay(class_1309 entity, FpOverlay overlay) {
        MinecraftServer server = entity.method_5682();
        UUID uuid = entity.method_5667();

        if (server == null) {
            return;
        }

        // computeIfAbsent followed by the isEmpty removal means an unknown UUID leaves no entry
        // behind.
        Set<FpOverlay> overlays = map.computeIfAbsent(uuid, (k) -> new HashSet<>());

        overlays.remove(overlay);

        if (overlay instanceof FpTransformOverlay) {
            ((EntityExpander) entity).finalPiece$updatePose();
        }

        if (overlays.isEmpty()) {
            map.remove(uuid);
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            // Sent even when the overlay was not in the set, and the client handles that case the
            // same way by removing nothing.
            ServerPlayNetworking.send(player, new OverlayRemoveS2cPayload(uuid, overlay));
        }
    }

    /**
     * Returns false when the entity has no entry, which is what lets addOverlay accept the first
     * transform overlay.
     */
    public static boolean hasTransform(class_1309 entity) {
        Set<FpOverlay> overlays = map.get(entity.method_5667());
        if (overlays == null) {
            return false;
        }

        return overlays.stream().anyMatch(overlay -> overlay instanceof FpTransformOverlay);
    }

    public static FpTransformOverlay getTransformOverlay(class_1309 entity) {
        Set<FpOverlay> overlays = map.get(entity.method_5667());
        if (overlays == null) {
            return null;
        }

        // addOverlay allows only one transform overlay per entity, so this is the only one if
        // present, or null if not.
        return (FpTransformOverlay) overlays.stream().filter(overlay -> overlay instanceof FpTransformOverlay).findFirst().orElse(null);
    }
}
