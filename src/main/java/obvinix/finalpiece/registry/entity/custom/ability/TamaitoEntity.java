/*
 * Defines a projectile that damages the living entities it strikes and removes itself on a hit,
 * along with its model and renderer. The damage comes from the projectile's user and that user's
 * DEVIL_FRUIT stat. Model.LAYER names the layer that the Renderer bakes the Model from, and
 * getTexturedModelData supplies the geometry for that layer.
 */
package obvinix.finalpiece.registry.entity.custom.ability;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2960;
import net.minecraft.class_3966;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_630;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;
import obvinix.finalpiece.core.entity.projectile.FpProjectileEntity;
import obvinix.finalpiece.core.entity.projectile.FpProjectileRenderer;
import obvinix.finalpiece.core.entity.projectile.FpProjectileState;
import obvinix.finalpiece.data.util.FpStat;

public class TamaitoEntity extends FpProjectileEntity {
    public TamaitoEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void onHit(class_239 result) {
        // Removes the projectile whenever a hit is reported here, and deals no damage itself;
        // damage is handled in method_7454.
        this.method_31472();
    }

    @Override
    public void method_7454(class_3966 entityHitResult) {
        class_1297 hitEntity = entityHitResult.method_17782();
        // Only living entities take damage, so any other entity struck gets nothing from this
        // method. The context uses the shooter, the DEVIL_FRUIT stat with 0.05, this projectile as
        // the source, and a haki check before the damage is dealt.
        if (hitEntity instanceof class_1309 livingEntity) {
            DamageDealer.of(
                            DamageCtx.of(this.getUser(), FpStat.DEVIL_FRUIT, 0.05f).setSource(this).checkHaki())
                    .deal(livingEntity);
        }
    }

    // ---------- ENTITY RENDERER AND MODEL ----------

    public static class Model extends class_583<FpProjectileState> {
        public static final class_5601 LAYER = new class_5601(FinalPiece.id("tamaito"), "main");

        protected Model(class_630 root) {
            super(root);
        }

        @SuppressWarnings("unused")
        public static class_5607 getTexturedModelData() {
            class_5609 modelData = new class_5609();
            class_5610 modelPartData = modelData.method_32111();
            // A single 2x2x8 box spanning x -1 to 1, y -2 to 0 and z -4 to 4, so it is centred
            // lengthwise on its pivot at y 24. Its UV starts at 0,0 on the 32 by 32 texture.
            modelPartData.method_32117("tamaito", class_5606.method_32108().method_32101(0, 0)
                            .method_32098(-1.0f, -2.0f, -4.0f, 2.0f, 2.0f, 8.0f, new class_5605(0.0f)),
                    class_5603.method_32090(0.0f, 24.0f, 0.0f));
            return class_5607.method_32110(modelData, 32, 32);
        }
    }

    public static class Renderer extends FpProjectileRenderer<TamaitoEntity, FpProjectileState> {
        public Renderer(class_5617.class_5618 context) {
            super(context, new Model(context.method_32167(Model.LAYER)));
        }

        @Override
        public FpProjectileState method_55269() {
            return new FpProjectileState();
        }

        @Override
        protected class_2960 getTexture(FpProjectileState state) {
            return FinalPiece.id("tamaito");
        }
    }
}
