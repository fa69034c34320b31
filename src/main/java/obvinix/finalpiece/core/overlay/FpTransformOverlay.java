/*
 * Is an overlay that draws its own class_572 transform model. renderTransformOverlay pushes the
 * matrix stack and copies six part poses from the entity model. It then runs the hooks of every
 * overlay on the render state around drawing transformModel with getRenderLayer and
 * getRenderColor, and pops the stack on both exit paths. The texture comes from getTexture, with
 * the path prefixed by textures/overlay/transform/ and suffixed with .png. Both scale getters
 * default to 1.
 */
package obvinix.finalpiece.core.overlay;

import java.util.Set;

import net.minecraft.class_10042;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_572;

import org.jetbrains.annotations.NotNull;

public abstract class FpTransformOverlay extends FpOverlay {
    protected final class_572<?> transformModel;

    protected FpTransformOverlay(class_2960 id, @NotNull class_572<?> transformModel) {
        super(id);

        this.transformModel = transformModel;
    }

    public <S extends class_10042> void renderTransformOverlay(S state, class_4587 matrices, class_4597 vertexConsumerProvider, int light, class_572<?> entityModel) {
        // Each exit is matched by a method_22909, so the stack is balanced even when rendering is
        // vetoed.
        matrices.method_22903();

        // The poses are copied before any hook runs, so the hooks see transformModel already posed
        // like the entity model.
        copyTransforms(entityModel);

        // The overlays are read from the render state rather than the client map, so the hooks
        // follow what was captured on that state.
        Set<FpOverlay> overlays = FpOverlaysClient.getOverlays(state);
        for (FpOverlay overlay : overlays) {
            overlay.onModelRenderStart(state, matrices, vertexConsumerProvider, light, transformModel);
        }

        // Any overlay may veto rendering of the transform model itself
        if (overlays.stream().anyMatch(overlay -> !overlay.allowRealModelRender(state, matrices, vertexConsumerProvider, light, transformModel))) {
            matrices.method_22909();
            return;
        }

        for (FpOverlay overlay : overlays) {
            overlay.onBeforeRealModelRender(state, matrices, vertexConsumerProvider, light, transformModel);
        }

        class_1921 renderLayer = this.getRenderLayer();
        int renderColor = this.getRenderColor();
        class_4588 buffer = vertexConsumerProvider.getBuffer(renderLayer);

        // Drawn with the render layer's buffer, the given light, class_4608.field_21444 and
        // getRenderColor.
        this.transformModel.method_62100(matrices, buffer, light, class_4608.field_21444, renderColor);

        for (FpOverlay overlay : overlays) {
            overlay.onAfterRealModelRender(state, matrices, vertexConsumerProvider, light, transformModel);
        }

        matrices.method_22909();
    }

    public void copyTransforms(class_572<?> entityModel) {
        // Copies only the six parts field_3398, field_3391, field_3401, field_27433, field_3392
        // and field_3397, so any other parts of transformModel keep their own poses.
        this.transformModel.field_3398.method_17138(entityModel.field_3398);

        this.transformModel.field_3391.method_17138(entityModel.field_3391);
        this.transformModel.field_3401.method_17138(entityModel.field_3401);
        this.transformModel.field_27433.method_17138(entityModel.field_27433);

        this.transformModel.field_3392.method_17138(entityModel.field_3392);
        this.transformModel.field_3397.method_17138(entityModel.field_3397);
    }

    public abstract class_2960 getTexture();

    public float getScaleWidth() { return 1; }

    public float getScaleHeight() { return 1; }

    public class_2960 getFullTexture() {
        // For example, a texture with path foo becomes textures/overlay/transform/foo.png in the
        // same namespace.
        return getTexture().method_45138("textures/overlay/transform/").method_48331(".png");
    }

    public class_1921 getRenderLayer() {
        return class_1921.method_23576(this.getFullTexture());
    }

    /**
     * Defaults to -1, which is passed unchanged to method_62100 as the colour argument.
     */
    public int getRenderColor() { return -1; }

    public class_572<?> getTransformModel() {
        return transformModel;
    }
}
