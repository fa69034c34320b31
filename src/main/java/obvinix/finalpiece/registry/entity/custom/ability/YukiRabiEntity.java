/*
 * Defines a snow projectile that leaves snow particles while it flies and bursts into a snow
 * explosion when it hits, along with a layered model with ears and a face and its renderer. On
 * each server tick it emits particles at its current position. On impact it removes itself and
 * fires an FpExplosion at the same spot, built from the user's DEVIL_FRUIT stat. The Renderer
 * bakes the Model from Model.LAYER and always draws the yuki_rabi texture.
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
import obvinix.finalpiece.core.explosion.expander.SnowExplosionExpander;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;

public class YukiRabiEntity extends FpProjectileEntity {
    public YukiRabiEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Particles are emitted only on the logical server, since field_9236 is the world's client
        // flag. There are three per tick, spread by a delta tied to this entity with scale 1.
        if (!this.method_37908().field_9236) {
            Emitter.of(this.method_37908())
                    .setEffect(FpParticles.SNOW)
                    .setDelta(this, 1f)
                    .setCount(3)
                    .emit(this.method_19538());
        }
    }

    @Override
    public void onHit(class_239 result) {
        // The projectile is discarded before the explosion is built, but the explosion still takes
        // this entity's position as its centre and this entity as the source in its damage
        // context.
        this.method_31472();
        // The damage context uses the DEVIL_FRUIT stat with 0.015 and checks haki. The explosion
        // has size 4 and a snow expander built with 0.3 and 0.75.
        FpExplosion.create(this.method_37908(), DamageCtx.of(this.getUser(), FpStat.DEVIL_FRUIT, 0.015000001f).setSource(this)
                        .checkHaki())
                .setPos(this.method_19538())
                .setSize(4d)
                .addExpander(new SnowExplosionExpander(0.3f, 0.75f))
                .explode();
    }

    // ---------- ENTITY RENDERER AND MODEL ----------

    public static class Model extends class_583<FpProjectileState> {
        public static final class_5601 LAYER = new class_5601(FinalPiece.id("yuki_rabi"), "main");

        protected Model(class_630 root) {
            super(root);
        }

        public static class_5607 getTexturedModelData() {
            class_5609 modelData = new class_5609();
            class_5610 modelPartData = modelData.method_32111();
            // A root part with no cuboids places the body, ears and face children at y 24; every
            // child pivot below is relative to it.
            class_5610 yuki_rabi = modelPartData.method_32117("yuki_rabi", class_5606.method_32108(), class_5603.method_32090(0.0F, 24.0F, 0.0F));

            // Stacked slabs round off a core box. The 10x7x10 core runs from y -9 to -2, the 8x8
            // slabs cover -10 to -9 and -2 to -1, and the 6x6 slabs cover -11 to -10 and -1 to 0.
            // The body is therefore 11 units tall and narrows toward its top and bottom.
            yuki_rabi.method_32117("body", class_5606.method_32108().method_32101(32, 17).method_32098(-3.0F, -1.0F, -3.0F, 6.0F, 1.0F, 6.0F, new class_5605(0.0F))
                    .method_32101(32, 24).method_32098(-3.0F, -11.0F, -3.0F, 6.0F, 1.0F, 6.0F, new class_5605(0.0F))
                    .method_32101(0, 17).method_32098(-4.0F, -2.0F, -4.0F, 8.0F, 1.0F, 8.0F, new class_5605(0.0F))
                    .method_32101(0, 26).method_32098(-4.0F, -10.0F, -4.0F, 8.0F, 1.0F, 8.0F, new class_5605(0.0F))
                    .method_32101(0, 0).method_32098(-5.0F, -9.0F, -5.0F, 10.0F, 7.0F, 10.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 0.0F, 0.0F));

            // The ears are four thin boxes, two 3x5 and two 2x2, on their own pivot at y -13.25
            // tilted -0.0873 radians (about five degrees) around x. Rotating this one part moves
            // all four together.
            yuki_rabi.method_32117("ears", class_5606.method_32108().method_32101(32, 31).method_32098(1.0F, -0.75F, -0.5F, 3.0F, 5.0F, 1.0F, new class_5605(0.0F))
                    .method_32101(0, 35).method_32098(-4.0F, -0.75F, -0.5F, 3.0F, 5.0F, 1.0F, new class_5605(0.0F))
                    .method_32101(16, 37).method_32098(-3.0F, -2.75F, -0.5F, 2.0F, 2.0F, 1.0F, new class_5605(0.0F))
                    .method_32101(22, 37).method_32098(1.0F, -2.75F, -0.5F, 2.0F, 2.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, -13.25F, -3.5F, -0.0873F, 0.0F, 0.0F));

            // Each face box is one unit deep, spanning z -6 to -5, so it sits flush against the
            // front of the core box, whose front face is at z -5.
            yuki_rabi.method_32117("face", class_5606.method_32108().method_32101(28, 37).method_32098(-3.0F, -8.0F, -6.0F, 2.0F, 2.0F, 1.0F, new class_5605(0.0F))
                    .method_32101(34, 37).method_32098(1.0F, -8.0F, -6.0F, 2.0F, 2.0F, 1.0F, new class_5605(0.0F))
                    .method_32101(8, 35).method_32098(1.0F, -4.0F, -6.0F, 3.0F, 1.0F, 1.0F, new class_5605(0.0F))
                    .method_32101(8, 37).method_32098(1.2F, -5.3F, -6.0F, 3.0F, 1.0F, 1.0F, new class_5605(0.0F))
                    .method_32101(16, 35).method_32098(-4.0F, -4.0F, -6.0F, 3.0F, 1.0F, 1.0F, new class_5605(0.0F))
                    .method_32101(24, 35).method_32098(-4.2F, -5.3F, -6.0F, 3.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 0.0F, 0.0F));
            // The texture is 64 by 64, which covers the UV offsets used above, up to 34,37 plus
            // each box's size.
            return class_5607.method_32110(modelData, 64, 64);
        }
    }

    public static class Renderer extends FpProjectileRenderer<YukiRabiEntity, FpProjectileState> {
        public Renderer(class_5617.class_5618 context) {
            super(context, new Model(context.method_32167(Model.LAYER)));
        }

        @Override
        public FpProjectileState method_55269() {
            return new FpProjectileState();
        }

        @Override
        protected class_2960 getTexture(FpProjectileState state) {
            return FinalPiece.id("yuki_rabi");
        }
    }
}
