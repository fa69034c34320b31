/*
 * Draws FpProjectileEntity subclasses with the model given at construction. method_62354 copies
 * interpolated pitch, yaw and the haki flag into the FpProjectileState. method_3936 then orients
 * the model from those values and draws it with the subclass texture. It adds a haki layer when
 * the flag is set and an observation overlay when that ability is active.
 */
package obvinix.finalpiece.core.entity.projectile;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import obvinix.finalpiece.ability.haki.ClientHakiUtils;
import obvinix.finalpiece.ability.haki.kenbushoku.ObservationAbility;
import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;

public abstract class FpProjectileRenderer<T extends FpProjectileEntity, S extends FpProjectileState> extends class_897<T, S> {
    protected final class_583<S> model;

    public FpProjectileRenderer(class_5617.class_5618 context, class_583<S> model) {
        super(context);
        this.model = model;
    }

    @Override
    public void method_3936(S state, class_4587 matrix, class_4597 vertexProvider, int light) {
        matrix.method_22903();

        // Rotates by yaw minus 180 on one axis and by pitch on another, then scales X and Y by -1
        // and shifts Y by -1.501 in that flipped frame.
        matrix.method_22907(class_7833.field_40716.rotationDegrees(state.yaw - 180));
        matrix.method_22907(class_7833.field_40714.rotationDegrees(state.pitch));

        matrix.method_22905(-1F, -1F, 1F);
        matrix.method_46416(0, -1.501f, 0);

        // The subclass identifier has "textures/entity/" and ".png" added through method_45138 and
        // method_48331.
        class_2960 texture = getTexture(state).method_45138("textures/entity/").method_48331(".png");
        class_4588 vertexConsumer = vertexProvider.getBuffer(class_1921.method_23576(texture));

        model.method_2819(state);
        model.method_60879(matrix, vertexConsumer, light, class_4608.field_21444);

        if (state.hakiCovered) {
            // Second pass of the same model and transform, drawn into the haki buffer.
            model.method_60879(matrix, ClientHakiUtils.createBuffer(vertexProvider), light, class_4608.field_21444);
        }
        if (ClientAbilityManager.getAbilityStates().containsKey(ObservationAbility.INSTANCE)) {
            ObservationAbility.renderObservation(model, matrix, vertexProvider, light, state.field_53332, false);
        }
        // Pops before super.method_3936 so the superclass draws without this rotation and flip.
        matrix.method_22909();
        super.method_3936(state, matrix, vertexProvider, light);
    }

    @Override
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        // Ignores the frustum and position, so this check never culls these projectiles.
        return true;
    }

    protected abstract class_2960 getTexture(S state);

    @Override
    public void method_62354(T entity, S state, float tickProgress) {
        super.method_62354(entity, state, tickProgress);
        state.pitch = entity.method_61414(tickProgress);
        state.yaw = entity.method_61415(tickProgress);
        state.hakiCovered = entity.isBusoshokuCovered();
    }
}
