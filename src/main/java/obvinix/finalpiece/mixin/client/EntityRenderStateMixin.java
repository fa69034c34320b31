/*
 * Adds an overlay set and a haki-covered flag to every class_10017, exposed through
 * RenderStateExpander so that values written into a render state can be read back from it.
 */
package obvinix.finalpiece.mixin.client;

import java.util.Set;

import net.minecraft.class_10017;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import obvinix.finalpiece.core.entity.render.RenderStateExpander;
import obvinix.finalpiece.core.overlay.FpOverlay;

@Mixin(class_10017.class)
public class EntityRenderStateMixin implements RenderStateExpander {

    /**
     * Stays null until the setter runs, so the getter returns null for a state that was never
     * filled.
     */
    @Unique
    private Set<FpOverlay> overlays;
    /**
     * Defaults to false until set.
     */
    @Unique
    private boolean coveredWithHaki;


    @Override
    public Set<FpOverlay> finalPiece$getOverlays() {
        return overlays;
    }

    @Override
    public void finalPiece$setOverlays(Set<FpOverlay> overlays) {
        this.overlays = overlays;
    }

    @Override
    public boolean finalPiece$isCoveredWithHaki() {
        return coveredWithHaki;
    }

    @Override
    public void finalPiece$setCoveredWithHaki(boolean coveredWithHaki) {
        this.coveredWithHaki = coveredWithHaki;
    }
}
