// Stand-in for Minecraft's LivingEntityRenderer (poses its model from the render state and draws it with the entity's texture).
package net.minecraft;

/**
 * Poses the model from the render state, then draws it with the subclass's texture, skipping the
 * draw when that texture is null.
 */
public abstract class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>> extends class_897<T, S> {
    protected final M model;
    protected final class_10442 field_55298;

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
        this.field_55298 = context.getItemModelManager();
    }

    public M method_4038() {
        return model;
    }

    public abstract class_2960 method_3885(S state);

    /** Living renderers fill their states in method_62366, which starts from the base renderer's fill. */
    @Override
    public void method_62354(T entity, S state, float tickProgress) {
        method_62366(entity, state, tickProgress);
    }

    public void method_62366(T entity, S state, float tickProgress) {
        super.method_62354(entity, state, tickProgress);
    }

    @Override
    public void method_3936(S state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(state, matrices, vertexConsumers, light);
    }

    public void method_4054(S state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        model.method_2819(state);
        class_2960 texture = method_3885(state);
        if (texture != null) {
            class_4588 vertices = vertexConsumers.getBuffer(model.layerFor(texture));
            // Unlike Minecraft, this stub always uses the default overlay and draws no feature
            // layers.
            model.method_62100(matrices, vertices, light, class_4608.field_21444, -1);
        }
        matrices.method_22909();
        super.method_3936(state, matrices, vertexConsumers, light);
    }

    @Override
    protected float method_55831(class_10017 state) {
        return method_55832((class_10042) state);
    }

    protected float method_55832(class_10042 state) {
        return shadowRadius;
    }
}
