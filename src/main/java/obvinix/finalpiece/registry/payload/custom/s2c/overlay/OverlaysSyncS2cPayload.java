/*
 * Serialises a map from UUID to a set of overlays as one payload. encode writes the entry count,
 * then for each entry its UUID, the set's size and each overlay's id. decode follows the same
 * nesting to rebuild a HashMap of HashSets. The counts tell decode where each UUID's run of ids
 * ends, so encode and decode must keep the same field order.
 */
package obvinix.finalpiece.registry.payload.custom.s2c.overlay;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.overlay.FpOverlay;
import obvinix.finalpiece.core.overlay.FpOverlays;

/**
 * Gives a joining client every overlay the server holds, per entity UUID; overlays travel as their
 * ids, like in the add payload.
 */
public record OverlaysSyncS2cPayload(Map<UUID, Set<FpOverlay>> overlays) implements class_8710 {
    public static final class_8710.class_9154<OverlaysSyncS2cPayload> ID = new class_8710.class_9154<>(FinalPiece.id("overlays_sync"));
    public static final class_9139<class_9129, OverlaysSyncS2cPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, OverlaysSyncS2cPayload value) {
            buf.method_53002(value.overlays.size());
            value.overlays.forEach((uuid, overlays) -> {
                buf.method_10797(uuid);
                buf.method_53002(overlays.size());
                overlays.forEach(overlay -> buf.method_10812(overlay.getId()));
            });
        }

        @Override
        public OverlaysSyncS2cPayload decode(class_9129 buf) {
            Map<UUID, Set<FpOverlay>> overlays = new HashMap<>();
            // Counts are read with readInt, so they must come back exactly as method_53002 wrote
            // them. A count of zero or less runs its loop no times.
            int entities = buf.readInt();
            for (int i = 0; i < entities; i++) {
                // With computeIfAbsent, a UUID that appears twice is merged into its existing set
                // instead of replacing it, and the HashSet drops repeated overlays.
                Set<FpOverlay> set = overlays.computeIfAbsent(buf.method_10790(), (k) -> new HashSet<>());
                int count = buf.readInt();
                for (int j = 0; j < count; j++) {
                    set.add(FpOverlays.getOverlay(buf.method_10810()));
                }
            }
            return new OverlaysSyncS2cPayload(overlays);
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
