/*
 * Declares get/set pairs for a set of FpOverlay values and a haki-covered flag held by
 * implementers.
 */
package obvinix.finalpiece.core.entity.render;

import java.util.Set;

import obvinix.finalpiece.core.overlay.FpOverlay;

public interface RenderStateExpander {
    Set<FpOverlay> finalPiece$getOverlays();

    void finalPiece$setOverlays(Set<FpOverlay> overlays);

    boolean finalPiece$isCoveredWithHaki();

    void finalPiece$setCoveredWithHaki(boolean coveredWithHaki);
}
