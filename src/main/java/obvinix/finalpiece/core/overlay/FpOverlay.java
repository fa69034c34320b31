/*
 * Is the base for render overlays identified by a class_2960 id. Every hook does nothing by
 * default, and allowRealModelRender returns true. FpTransformOverlay.renderTransformOverlay calls
 * onModelRenderStart, then allowRealModelRender, then onBeforeRealModelRender and
 * onAfterRealModelRender on every overlay in the render state. Subclasses override only the hooks
 * they need. getLayerModel is a static helper that builds a model part from a Fabric layer
 * provider.
 */
package obvinix.finalpiece.core.overlay;

import net.fabricmc.fabric.impl.client.rendering.EntityModelLayerImpl;
import net.minecraft.class_10042;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5601;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_630;

public abstract class FpOverlay {
    private final class_2960 id;

    protected FpOverlay(class_2960 id) {
        this.id = id;
    }

    /**
     * If any overlay returns false, renderTransformOverlay skips drawing the transform model along
     * with both of the later hooks.
     */
    public boolean allowRealModelRender(class_10042 state, class_4587 matrices, class_4597 vertexConsumerProvider, int light, class_572<?> model) {
        return true;
    }

    /**
     * Runs before the veto check, so it is called even when the model is not drawn afterwards.
     */
    public void onModelRenderStart(class_10042 state, class_4587 matrices, class_4597 vertexConsumerProvider, int light, class_572<?> model) { }

    public void onBeforeRealModelRender(class_10042 state, class_4587 matrices, class_4597 vertexConsumerProvider, int light, class_572<?> model) { }

    public void onAfterRealModelRender(class_10042 state, class_4587 matrices, class_4597 vertexConsumerProvider, int light, class_572<?> model) { }

    public void onAfterArmRender(class_4587 matrices, class_4597 vertexConsumerProvider, int light, class_2960 skinTexture, class_630 arm, class_591 model) { }


    public static class_630 getLayerModel(class_5601 layer) {
        // Builds a fresh model part on each call from the Fabric layer provider; this fails if
        // the layer has no provider.
        return EntityModelLayerImpl.PROVIDERS.get(layer).createModelData().method_32109();
    }

    /**
     * This id is the key FpOverlays uses, and duplicates are rejected there.
     */
    public class_2960 getId() {
        return id;
    }
}
