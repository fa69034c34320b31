/*
 * A small projectile that, on hit, discards itself and sets off a size-3 blast explosion at its
 * position. The damage context uses the devil-fruit stat with 0.2, has this entity as source and
 * checks haki. It adds no tick behaviour beyond the base projectile. The nested Model is one 2 by
 * 2 by 6 box, drawn by the Renderer with a fixed texture.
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
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.entity.projectile.FpProjectileEntity;
import obvinix.finalpiece.core.entity.projectile.FpProjectileRenderer;
import obvinix.finalpiece.core.entity.projectile.FpProjectileState;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.core.explosion.expander.BlastExplosionExpander;
import obvinix.finalpiece.data.util.FpStat;

public class NoseFancyCannonEntity extends FpProjectileEntity {
    public NoseFancyCannonEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void onHit(class_239 hit) {
        // Discarded before the explosion is built; the position read afterwards is unchanged by
        // the discard.
        this.method_31472();
        FpExplosion.create(this.method_37908(), DamageCtx.of(this.getUser(), FpStat.DEVIL_FRUIT, 0.2f).setSource(this).checkHaki()).setPos(this.method_19538())
                .setSize(3)
                .addExpander(new BlastExplosionExpander(0.3, 0.25))
                .explode();
    }

	public static class Model extends class_583<FpProjectileState> {
		public static final class_5601 LAYER = new class_5601(FinalPiece.id("nose_fancy_cannon"), "main");
		
		protected Model(class_630 root) {
            super(root);
        }
	
        public static class_5607 getTexturedModelData() {
            class_5609 modelData = new class_5609();
            class_5610 modelPartData = modelData.method_32111();
            // The box spans x -1 to 1, y -2 to 0 and z -3 to 3 around a pivot at y 24, on a 16 by
            // 16 texture.
            modelPartData.method_32117("bb_main", class_5606.method_32108().method_32101(0, 0).method_32098(-1.0F, -2.0F, -3.0F, 2.0F, 2.0F, 6.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));
            return class_5607.method_32110(modelData, 16, 16);
        }
	}
	
	public static class Renderer extends FpProjectileRenderer<NoseFancyCannonEntity, FpProjectileState> {
		public Renderer(class_5617.class_5618 context) {
			super(context, new Model(context.method_32167(Model.LAYER)));
		}

		@Override
		public FpProjectileState method_55269() {
			return new FpProjectileState();
		}

		@Override
		protected class_2960 getTexture(FpProjectileState state) {
			// The texture id differs from the layer id nose_fancy_cannon, so the texture is looked
			// up under nose_fancy_bullet.
			return FinalPiece.id("nose_fancy_bullet");
		}
	}
}
