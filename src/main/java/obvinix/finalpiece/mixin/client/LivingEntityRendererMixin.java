/*
 * Replaces the living entity renderer's call that draws the posed model, so mod overlays can draw
 * instead of the model or around it. Models that are not a class_572 are drawn as before. For the
 * rest, FpOverlaysClient is asked about the render state: first for a transform overlay, then for
 * the remaining overlays. Every hook gets the replaced call's matrices and light, the captured
 * provider and state, and the model as class_572.
 */
package obvinix.finalpiece.mixin.client;

import java.util.Set;

import net.minecraft.class_10042;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import obvinix.finalpiece.core.overlay.FpOverlay;
import obvinix.finalpiece.core.overlay.FpOverlaysClient;
import obvinix.finalpiece.core.overlay.FpTransformOverlay;

/**
 * Draws the overlays of a humanoid entity where its posed model is drawn: a transform overlay
 * draws its own model instead, other overlays get their hooks around the real model.
 */
@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin {

    /**
     * The parameters after color are the enclosing render method's own arguments, captured by the
     * redirect. The hooks receive that state and provider, but the light of the model call.
     */
    @Redirect(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/render/entity/model/EntityModel;render(Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumer;III)V"))
    private void renderModelWithOverlays(class_583<?> model, class_4587 matrices, class_4588 vertices, int light, int overlay, int color,
                                         class_10042 state, class_4587 stateMatrices, class_4597 vertexConsumerProvider, int stateLight) {
        // Overlay hooks take a class_572, so any other model must still get the original call, or
        // it would not be drawn at all.
        if (!(model instanceof class_572<?> biped)) {
            model.method_62100(matrices, vertices, light, overlay, color);
            return;
        }
        FpTransformOverlay transform = FpOverlaysClient.getTransformOverlay(state);
        // A transform overlay replaces the model outright: neither the real model nor any other
        // overlay's hooks run.
        if (transform != null) {
            transform.renderTransformOverlay(state, matrices, vertexConsumerProvider, light, biped);
            return;
        }
        // Same hook order as the transform overlay's own render path.
        Set<FpOverlay> overlays = FpOverlaysClient.getNonTransformOverlays(state);
        for (FpOverlay fpOverlay : overlays) {
            fpOverlay.onModelRenderStart(state, matrices, vertexConsumerProvider, light, biped);
        }
        // anyMatch stops at the first veto, so later overlays are not asked. Every start hook has
        // already run by then, but on a veto no before or after hook runs and the model is
        // skipped.
        if (overlays.stream().anyMatch(fpOverlay -> !fpOverlay.allowRealModelRender(state, matrices, vertexConsumerProvider, light, biped))) {
            return;
        }
        for (FpOverlay fpOverlay : overlays) {
            fpOverlay.onBeforeRealModelRender(state, matrices, vertexConsumerProvider, light, biped);
        }
        model.method_62100(matrices, vertices, light, overlay, color);
        for (FpOverlay fpOverlay : overlays) {
            fpOverlay.onAfterRealModelRender(state, matrices, vertexConsumerProvider, light, biped);
        }
    }
}
