/*
 * A projectile that trails one ice particle per server tick and, on its first hit, discards itself
 * and sets off a size-3 ice explosion at its position. Its damage context uses the devil-fruit
 * stat with 0.0125, has this entity as source and adds a haki check. The nested Model builds a
 * long shaft with collars and side prongs, and the Renderer draws it through the shared projectile
 * renderer with a fixed texture.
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
import obvinix.finalpiece.core.explosion.expander.IceExplosionExpander;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;

public class IcePartisanEntity extends FpProjectileEntity {
    public IcePartisanEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Client copies skip this, so particles are emitted once per tick from the server side
        // only.
        if (!this.method_37908().field_9236) {
            Emitter.of(this.method_37908())
                    .setEffect(FpParticles.ICE)
                    .setDelta(this)
                    .setCount(1)
                    .emit(this.method_19538());
        }
    }

    @Override
    public void onHit(class_239 hit) {
        // Discarded first; the explosion is then built from the position read just after, which
        // the discard leaves unchanged.
        this.method_31472();
        // The ice expander is given 10 and 0.3.
        FpExplosion.create(this.method_37908(), DamageCtx.of(this.getUser(), FpStat.DEVIL_FRUIT, 0.0125f).setSource(this).checkHaki()).setPos(this.method_19538())
                .setSize(3)
                .addExpander(new IceExplosionExpander(10, 0.3))
                .explode();
    }

	public static class Model extends class_583<FpProjectileState> {
		public static final class_5601 LAYER = new class_5601(FinalPiece.id("ice_partisan"), "main");
		
		protected Model(class_630 root) {
            super(root);
        }
	
        /**
         * The main shaft runs from z -8 to 24 (length 32) and a 13-long piece continues it forward
         * to z -21. Two 7-long prongs sit at x 4 and x -4 between z -20 and -13. Five 4 by 4,
         * 1-deep collars sit at z 21, 19, -7, -5.5 and -4. The part is pivoted at y 24, z -1.
         */
        public static class_5607 getTexturedModelData() {
            class_5609 modelData = new class_5609();
            class_5610 modelPartData = modelData.method_32111();
            class_5610 ice_partisan = modelPartData.method_32117("ice_partisan", class_5606.method_32108().method_32101(0, 0).method_32098(-1.0F, -1.0F, -8.0F, 2.0F, 2.0F, 32.0F, new class_5605(0.0F))
            .method_32101(0, 34).method_32098(-1.0F, -1.0F, -21.0F, 2.0F, 2.0F, 13.0F, new class_5605(0.0F))
            .method_32101(48, 43).method_32098(3.0F, -1.0F, -20.0F, 2.0F, 2.0F, 7.0F, new class_5605(0.0F))
            .method_32101(48, 34).method_32098(-5.0F, -1.0F, -20.0F, 2.0F, 2.0F, 7.0F, new class_5605(0.0F))
            .method_32101(0, 49).method_32098(-2.0F, -2.0F, 21.0F, 4.0F, 4.0F, 1.0F, new class_5605(0.0F))
            .method_32101(10, 49).method_32098(-2.0F, -2.0F, 19.0F, 4.0F, 4.0F, 1.0F, new class_5605(0.0F))
            .method_32101(20, 49).method_32098(-2.0F, -2.0F, -7.0F, 4.0F, 4.0F, 1.0F, new class_5605(0.0F))
            .method_32101(30, 52).method_32098(-2.0F, -2.0F, -5.5F, 4.0F, 4.0F, 1.0F, new class_5605(0.0F))
            .method_32101(40, 52).method_32098(-2.0F, -2.0F, -4.0F, 4.0F, 4.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, -1.0F));
            // Two more 7-long pieces centred at x -3 and 3, z -10.5, turned about the y axis by
            // 0.4363 and -0.4363 radians (about 25 degrees each) in opposite directions.
            ice_partisan.method_32117("cube_r1", class_5606.method_32108().method_32101(30, 43).method_32098(-1.0F, -1.0F, -3.5F, 2.0F, 2.0F, 7.0F, new class_5605(0.0F)), class_5603.method_32091(-3.0F, 0.0F, -10.5F, 0.0F, 0.4363F, 0.0F));
            ice_partisan.method_32117("cube_r2", class_5606.method_32108().method_32101(30, 34).method_32098(-1.0F, -1.0F, -3.5F, 2.0F, 2.0F, 7.0F, new class_5605(0.0F)), class_5603.method_32091(3.0F, 0.0F, -10.5F, 0.0F, -0.4363F, 0.0F));
            return class_5607.method_32110(modelData, 128, 128);
        }
	}
	
	public static class Renderer extends FpProjectileRenderer<IcePartisanEntity, FpProjectileState> {
		public Renderer(class_5617.class_5618 context) {
			super(context, new Model(context.method_32167(Model.LAYER)));
		}

		@Override
		public FpProjectileState method_55269() {
			// A plain projectile state; this renderer adds no fields of its own.
			return new FpProjectileState();
		}

		@Override
		protected class_2960 getTexture(FpProjectileState state) {
			return FinalPiece.id("ice_partisan");
		}
	}
}
