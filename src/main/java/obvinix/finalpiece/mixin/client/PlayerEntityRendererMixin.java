/*
 * After the first-person arm is drawn, calls each overlay of the client's own player with the
 * arm's matrices, provider, light, skin texture, arm part and the renderer's model. The overlays
 * are looked up for the client's player instead of from a render state.
 */
package obvinix.finalpiece.mixin.client;

import net.minecraft.class_1007;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import obvinix.finalpiece.core.overlay.FpOverlay;
import obvinix.finalpiece.core.overlay.FpOverlaysClient;

/**
 * Draws the overlays of the client's player over its first-person arm, after the arm itself.
 */
@Mixin(class_1007.class)
public abstract class PlayerEntityRendererMixin {

    @Inject(method = "renderArm", at = @At("TAIL"))
    private void renderOverlaysOverArm(class_4587 matrices, class_4597 vertexConsumers, int light, class_2960 skinTexture, class_630 arm, boolean sleeveVisible, CallbackInfo ci) {
        // The cast through Object lets this mixin call the target renderer's model getter; the
        // result is cast to class_591, the type the hook takes.
        class_591 model = (class_591) ((class_922<?, ?, ?>) (Object) this).method_4038();
        for (FpOverlay overlay : FpOverlaysClient.getOverlays(class_310.method_1551().field_1724)) {
            overlay.onAfterArmRender(matrices, vertexConsumers, light, skinTexture, arm, model);
        }
    }
}
