/*
 * A large projectile that emits gravity and explosion-dust particles every server tick. On hit it
 * discards itself and sets off a size-10 explosion with fire and blast expanders and a devil-fruit
 * damage value of 0.5. The nested Model is a cube crossed by three slabs. The Renderer scales it
 * by SIZE on all axes between a matrix push and pop, so the enlargement stays limited to this
 * draw.
 */
package obvinix.finalpiece.registry.entity.custom.ability;

import net.minecraft.class_1299;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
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
import obvinix.finalpiece.core.explosion.expander.FireExplosionExpander;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;

public class MeteorEntity extends FpProjectileEntity {
	/**
	 * Uniform render scale: a 16-pixel cube, one block wide at scale 1, draws 7.5 blocks wide.
	 */
	public static final float SIZE = 7.5f;
	
    public MeteorEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            // One emitter is reused: its delta and position stay set while effect and count are
            // swapped below, so both emissions share the same origin.
            Emitter emitter = Emitter.of(this.method_37908())
                    .setDelta(this)
                    .setPos(this.method_19538());
            emitter.setEffect(FpParticles.GRAVITY)
                    .setCount(10)
                    .emit();
            // Overwrites effect and count on the same builder, giving 10 gravity particles then 1
            // dust particle per tick.
            emitter.setEffect(FpParticles.EXPLOSION_DUST)
                    .setCount(1)
                    .emit();
        }
    }

    @Override
	public void onHit(class_239 hit) {
    	this.method_31472();
        // No setSource or checkHaki here, unlike the other projectiles in this package.
        FpExplosion.create(this.method_37908(), DamageCtx.of(this.getUser(), FpStat.DEVIL_FRUIT, 0.5f)).setPos(this.method_19538())
                .setSize(10)
                .addExpander(new FireExplosionExpander(0.10f, 60))
                .addExpander(new BlastExplosionExpander(0.05f, 0.01f))
                .explode();
    }

	public static class Model extends class_583<FpProjectileState> {
		public static final class_5601 LAYER = new class_5601(FinalPiece.id("meteor"), "main");
		
		protected Model(class_630 root) {
            super(root);
        }
	
        /**
         * A 16-unit core cube plus three slabs of 18 by 12 by 12, one along each axis, each
         * sticking 1 unit past the cube's faces; pivoted at y 15.
         */
        public static class_5607 getTexturedModelData() {
            class_5609 modelData = new class_5609();
            class_5610 modelPartData = modelData.method_32111();
            modelPartData.method_32117("meteor", class_5606.method_32108().method_32101(0, 0).method_32098(-8.0F, -8.0F, -8.0F, 16.0F, 16.0F, 16.0F, new class_5605(0.0F))
            .method_32101(60, 32).method_32098(-9.0F, -6.0F, -6.0F, 18.0F, 12.0F, 12.0F, new class_5605(0.0F))
            .method_32101(0, 32).method_32098(-6.0F, -6.0F, -9.0F, 12.0F, 12.0F, 18.0F, new class_5605(0.0F))
            .method_32101(60, 56).method_32098(-6.0F, -9.0F, -6.0F, 12.0F, 18.0F, 12.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 15.0F, 0.0F));
            return class_5607.method_32110(modelData, 128, 128);
        }
	}
	
	public static class Renderer extends FpProjectileRenderer<MeteorEntity, FpProjectileState> {
		public Renderer(class_5617.class_5618 context) {
			super(context, new Model(context.method_32167(Model.LAYER)));
		}
		
		@Override
		public void method_3936(FpProjectileState state, class_4587 matrix, class_4597 vertexProvider, int light) {
    		// The push and pop bracket the scale so only this entity's draw is enlarged; without
    		// the pop the 7.5 scale would carry into whatever renders next from the same stack.
    		matrix.method_22903();
    		matrix.method_22905(SIZE, SIZE, SIZE);
    		super.method_3936(state, matrix, vertexProvider, light);
    		matrix.method_22909();
		}

		@Override
		public FpProjectileState method_55269() {
			return new FpProjectileState();
		}

		@Override
		protected class_2960 getTexture(FpProjectileState state) {
			return FinalPiece.id("meteor");
		}
	}
}
