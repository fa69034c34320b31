/*
 * Base renderer for projectiles that stretch back to a starting point. The update step reads the
 * entity's original position and points pitch and yaw from the current interpolated position
 * toward it. It also stores the distance between the two points, which StretchingEntityModel turns
 * into a length and an offset.
 */
package obvinix.finalpiece.registry.entity.custom.helper.stretching;

import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_583;

import obvinix.finalpiece.core.ability.helper.FpVectors;
import obvinix.finalpiece.core.entity.projectile.FpProjectileEntity;
import obvinix.finalpiece.core.entity.projectile.FpProjectileRenderer;

public abstract class StretchingEntityRenderer<T extends FpProjectileEntity & StretchingEntity, S extends StretchingEntityRenderState> extends FpProjectileRenderer<T, S> {

    public StretchingEntityRenderer(class_5617.class_5618 context, class_583<S> model) {
        super(context, model);
    }

    @Override
    public void method_3936(S state, class_4587 matrix, class_4597 vertexProvider, int light) {
        // Wraps the superclass draw in a push and pop, so any transform it leaves does not carry
        // over to later draws.
        matrix.method_22903();

        super.method_3936(state, matrix, vertexProvider, light);
        matrix.method_22909();
    }

    @Override
    public void method_62354(T entity, S state, float tickProgress) {
        super.method_62354(entity, state, tickProgress);
        // Must be set before the direction is computed on the next lines, since that vector is
        // built from it.
        state.originalPos = entity.getOriginalPos(tickProgress);

        class_243 pos = entity.method_30950(tickProgress);
        // The vector is originalPos minus pos, so it points from the projectile back to where it
        // started.
        class_243 direction = state.originalPos.method_1020(pos);
        class_241 angles = FpVectors.toPolar(direction);
        state.pitch = angles.field_1343;
        // Yaw is mirrored as 180 minus the second polar component; a component of 30 gives 150.
        state.yaw = 180.0f - angles.field_1342;

        state.distance = pos.method_1022(state.originalPos);
    }
}
