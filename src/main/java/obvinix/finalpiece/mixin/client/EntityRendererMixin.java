/*
 * Before an entity renderer fills in a render state, copies the entity's haki-covered flag and its
 * client overlays into that state through RenderStateExpander.
 */
package obvinix.finalpiece.mixin.client;

import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import obvinix.finalpiece.core.entity.HakiCoverable;
import obvinix.finalpiece.core.entity.render.RenderStateExpander;
import obvinix.finalpiece.core.overlay.FpOverlaysClient;

@Mixin(class_897.class)
public class EntityRendererMixin<T extends class_1297, S extends class_10017> {

    @Inject(method = "updateRenderState", at = @At("HEAD"))
    public void onUpdateState(class_1297 entity, S state, float tickProgress, CallbackInfo ci) {
        // This cast succeeds because EntityRenderStateMixin makes every class_10017 implement
        // RenderStateExpander.
        var stateExpander = ((RenderStateExpander) state);
        // Entities that are not HakiCoverable are written false, so the flag is rewritten on every
        // update rather than only when it is true.
        stateExpander.finalPiece$setCoveredWithHaki(entity instanceof HakiCoverable coverable && coverable.isBusoshokuCovered());
        stateExpander.finalPiece$setOverlays(FpOverlaysClient.getOverlays(entity.method_5667()));

    }
}
