/*
 * A projectile that trails ice particles while flying and, when it hits, removes itself and sets
 * off a large blast explosion. It is drawn as a bird-shaped model. Particles are emitted only from
 * the server side of the tick, and the explosion's damage context takes the user's devil-fruit
 * stat and adds a haki check. The nested Model builds the bird from a root part holding a head, a
 * body and two wings. The Renderer bakes that model from the layer named in Model.LAYER and uses
 * the pheasant_beak texture.
 */
package obvinix.finalpiece.registry.entity.custom.ability;

import net.minecraft.class_1299;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2960;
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
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.entity.projectile.FpProjectileEntity;
import obvinix.finalpiece.core.entity.projectile.FpProjectileRenderer;
import obvinix.finalpiece.core.entity.projectile.FpProjectileState;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.core.explosion.expander.BlastExplosionExpander;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;

public class PheasantBeakEntity extends FpProjectileEntity {

    public PheasantBeakEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Skipped on the client, so the five particles each tick are created from the server's
        // side only.
        if (!this.method_37908().field_9236) {
            Emitter.of(this.method_37908())
                    .setEffect(FpParticles.ICE)
                    .setDelta(this)
                    .setCount(5)
                    .emit(this.method_19538());
        }
    }

    @Override
    public void onHit(class_239 hit) {
        // Discarding first ends the projectile on its first hit; the position read for setPos
        // below is not affected by it.
        this.method_31472();
        // Size 7.5 and a damage factor of 0.4 on the DEVIL_FRUIT stat, with checkHaki added to the
        // damage context; only a blast expander is attached.
        FpExplosion.create(this.method_37908(),
                DamageCtx.of(this.getUser(), FpStat.DEVIL_FRUIT, 0.4f).setSource(this).checkHaki())
                .setPos(method_19538())
                .setSize(7.5)
                .addExpander(new BlastExplosionExpander(0.3, 0.05))
                .explode();
    }
    
    /**
     * No pose method is overridden here, so every part keeps the fixed rotation set in
     * getTexturedModelData.
     */
    public static class Model extends class_583<FpProjectileState> {

        public static final class_5601 LAYER = new class_5601(FinalPiece.id("pheasant_beak"), "main");
        
        protected Model(class_630 root) {
            super(root);
        }

        public static class_5607 getTexturedModelData() {
            class_5609 modelData = new class_5609();
            class_5610 modelPartData = modelData.method_32111();
            // Empty root part with its pivot at y 29; every other part hangs from it, so moving
            // this pivot moves the whole bird.
            class_5610 pheasant = modelPartData.method_32117("pheasant", class_5606.method_32108(),
                    class_5603.method_32090(0.0F, 29.0F, 0.0F));
            // Head box plus two smaller boxes, each starting further out along negative z, at -8,
            // -10 and -11.
            class_5610 head = pheasant.method_32117("head", class_5606.method_32108()
                    .method_32101(30, 0).method_32098(-2.0F, -12.0F, -8.0F, 4.0F, 4.0F, 5.0F, new class_5605(0.0F))
                    .method_32101(40, 9).method_32098(-1.0F, -10.0F, -10.0F, 2.0F, 2.0F, 2.0F, new class_5605(0.0F))
                    .method_32101(18, 26).method_32098(-1.0F, -9.0F, -11.0F, 2.0F, 1.0F, 1.0F, new class_5605(0.0F)),
                    class_5603.method_32090(0.0F, 0.0F, 0.0F));
            // A 4 by 4 by 1 plate above the head, tipped -0.48 radians, about -27.5 degrees,
            // around x.
            head.method_32117("cube_r1", class_5606.method_32108()
                    .method_32101(30, 9).method_32098(-2.0F, -2.0F, -0.5F, 4.0F, 4.0F, 1.0F, new class_5605(0.0F)),
                    class_5603.method_32091(0.0F, -13.0F, -6.5F, -0.48F, 0.0F, 0.0F));
            // Body pivot at y -8 under the root, tilted -0.1309 radians, about -7.5 degrees,
            // around x; its second box reaches back to z 12.25.
            class_5610 body = pheasant.method_32117("body", class_5606.method_32108()
                    .method_32101(0, 0).method_32098(-4.0F, -4.0F, -1.75F, 8.0F, 7.0F, 7.0F, new class_5605(0.0F))
                    .method_32101(24, 14).method_32098(-3.0F, -3.0F, 5.25F, 6.0F, 2.0F, 7.0F, new class_5605(0.0F)),
                    class_5603.method_32091(0.0F, -8.0F, 2.75F, -0.1309F, 0.0F, 0.0F));
            // Box on the front of the body, tilted 0.0873 radians, about 5 degrees, the opposite
            // way to the body.
            body.method_32117("cube_r2", class_5606.method_32108()
                    .method_32101(0, 14).method_32098(-3.0F, -3.0F, -2.5F, 6.0F, 6.0F, 6.0F, new class_5605(0.0F)),
                    class_5603.method_32091(0.0F, 0.0F, -4.25F, 0.0873F, 0.0F, 0.0F));
            // Grouping part with a zero pivot, so both wings are placed directly in the root's
            // space.
            class_5610 wings = pheasant.method_32117("wings", class_5606.method_32108(),
                    class_5603.method_32090(0.0F, 0.0F, 0.0F));
            // The two wings mirror each other: pivots at x 8.1667 and -8.1667, and rotations of
            // 0.7854 and -0.7854 radians, 45 degrees each way, around z.
            wings.method_32117("wing", class_5606.method_32108()
                    .method_32101(18, 37).method_32098(-1.1667F, 2.3333F, -3.0F, 1.0F, 5.0F, 6.0F, new class_5605(0.0F))
                    .method_32101(24, 23).method_32098(-0.1667F, -2.6667F, -3.0F, 1.0F, 6.0F, 8.0F, new class_5605(0.0F))
                    .method_32101(0, 40).method_32098(-0.1667F, -7.6667F, -3.0F, 1.0F, 5.0F, 4.0F, new class_5605(0.0F)),
                    class_5603.method_32091(8.1667F, -14.3333F, -1.0F, 0.0F, 0.0F, 0.7854F));
            wings.method_32117("wing2", class_5606.method_32108()
                    .method_32101(32, 37).method_32098(0.1667F, 2.3333F, -3.0F, 1.0F, 5.0F, 6.0F, new class_5605(0.0F))
                    .method_32101(0, 26).method_32098(-0.8333F, -2.6667F, -3.0F, 1.0F, 6.0F, 8.0F, new class_5605(0.0F))
                    .method_32101(42, 23).method_32098(-0.8333F, -7.6667F, -3.0F, 1.0F, 5.0F, 4.0F, new class_5605(0.0F)),
                    class_5603.method_32091(-8.1667F, -14.3333F, -1.0F, 0.0F, 0.0F, -0.7854F));
            // Texture size 64 by 64, which every UV offset used above has to fit within.
            return class_5607.method_32110(modelData, 64, 64);
        }
    }

    public static class Renderer extends FpProjectileRenderer<PheasantBeakEntity, FpProjectileState> {

        public Renderer(class_5617.class_5618 context) {
            super(context, new Model(context.method_32167(Model.LAYER)));
        }

        @Override
        public FpProjectileState method_55269() {
            return new FpProjectileState();
        }

        @Override
        protected class_2960 getTexture(FpProjectileState state) {
            return FinalPiece.id("pheasant_beak");
        }
    }
}
