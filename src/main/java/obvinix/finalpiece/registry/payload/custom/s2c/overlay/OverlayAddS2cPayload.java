/*
 * Pairs a UUID with one overlay under the "overlay_add" payload id, which method_56479 returns.
 * CODEC writes the UUID and then the overlay's id, and decode reads them back in the same order,
 * rebuilding the overlay through FpOverlays.getOverlay.
 */
package obvinix.finalpiece.registry.payload.custom.s2c.overlay;

import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.overlay.FpOverlay;
import obvinix.finalpiece.core.overlay.FpOverlays;

public record OverlayAddS2cPayload(UUID uuid, FpOverlay overlay) implements class_8710 {
    public static final class_8710.class_9154<OverlayAddS2cPayload> ID = new class_8710.class_9154<>(FinalPiece.id("overlay_add"));
    public static final class_9139<class_9129, OverlayAddS2cPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, OverlayAddS2cPayload value) {
            buf.method_10797(value.uuid);
            // Only the id goes on the wire, so overlay must be non-null here, and its id must be
            // one that FpOverlays.getOverlay can map back on decode.
            buf.method_10812(value.overlay.getId());
        }

        @Override
        public OverlayAddS2cPayload decode(class_9129 buf) {
            return new OverlayAddS2cPayload(buf.method_10790(), FpOverlays.getOverlay(buf.method_10810()));
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
