/*
 * Uses the same wire layout as the add payload, a UUID followed by one overlay id, but is tagged
 * with the "overlay_remove" id so that a receiver can tell the two apart.
 */
package obvinix.finalpiece.registry.payload.custom.s2c.overlay;

import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.overlay.FpOverlay;
import obvinix.finalpiece.core.overlay.FpOverlays;

public record OverlayRemoveS2cPayload(UUID uuid, FpOverlay overlay) implements class_8710 {
    public static final class_8710.class_9154<OverlayRemoveS2cPayload> ID = new class_8710.class_9154<>(FinalPiece.id("overlay_remove"));
    public static final class_9139<class_9129, OverlayRemoveS2cPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, OverlayRemoveS2cPayload value) {
            buf.method_10797(value.uuid);
            // The overlay is rebuilt on decode from this id alone, so any other overlay state does
            // not travel.
            buf.method_10812(value.overlay.getId());
        }

        @Override
        public OverlayRemoveS2cPayload decode(class_9129 buf) {
            // Reads in the exact order encode wrote: the UUID first, then the id.
            return new OverlayRemoveS2cPayload(buf.method_10790(), FpOverlays.getOverlay(buf.method_10810()));
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
