/*
 * A short-lived projectile that explodes with blast and fire effects when it hits, and is drawn as
 * a stretched bar starting from a synced start point. The tick discards it at age 40, which is at
 * most two seconds at the usual 20 ticks per second. onHit does not discard it here, so every hit
 * before then sets off another explosion. The start point lives in tracked data, so the client
 * renderer reads through getOriginalPos the same value the server wrote with setOriginalPos.
 */
package obvinix.finalpiece.registry.entity.custom.ability;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5617;
import net.minecraft.class_630;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.entity.projectile.FpProjectileEntity;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.core.explosion.expander.BlastExplosionExpander;
import obvinix.finalpiece.core.explosion.expander.FireExplosionExpander;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.entity.FpTrackedData;
import obvinix.finalpiece.registry.entity.custom.helper.stretching.StretchingEntity;
import obvinix.finalpiece.registry.entity.custom.helper.stretching.StretchingEntityModel;
import obvinix.finalpiece.registry.entity.custom.helper.stretching.StretchingEntityRenderState;
import obvinix.finalpiece.registry.entity.custom.helper.stretching.StretchingEntityRenderer;

public class ObahitoEntity extends FpProjectileEntity implements StretchingEntity {

    /**
     * Synced start point of the stretched shape, registered in method_5693 with the zero vector as
     * its starting value until setOriginalPos writes it.
     */
    private static final class_2940<class_243> ORIGINAL_POS = class_2945.method_12791(ObahitoEntity.class, FpTrackedData.VECTOR_3D);
    /**
     * One set for the entity's whole life, handed to every explosion this projectile makes, so
     * whatever the explosions record in it carries over from one hit to the next.
     */
    private final Set<class_1309> oneHit = new HashSet<>();

    public ObahitoEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // An exact match on the age, so the discard fires only on the tick the age equals 40.
        if (this.field_6012 == 40) this.method_31472();
    }

    @Override
    public void onHit(class_239 hit) {
        // Explosion of size 2.5 at the current position, with damage built from the user's
        // DEVIL_FRUIT stat at a 0.25 factor and this entity set as the source.
        FpExplosion.create(this.method_37908(),
                DamageCtx.of(this.getUser(), FpStat.DEVIL_FRUIT, 0.25f).setSource(this))
                .setPos(method_19538())
                .setSize(2.5)
                .addExpander(new BlastExplosionExpander(0.05, 0.05))
                .addExpander(new FireExplosionExpander(0.05f, 100))
                .setOneHitCollection(this.oneHit)
                .explode();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(ORIGINAL_POS, class_243.field_1353);
    }

    @Override
    public void setOriginalPos(class_243 originalPos) {
        this.field_6011.method_12778(ORIGINAL_POS, originalPos);
    }

    @Override
    public class_243 getOriginalPos(float tickProgress) {
        // tickProgress is ignored: the synced point does not move between ticks, so there is
        // nothing to interpolate.
        return this.field_6011.method_12789(ORIGINAL_POS);
    }
    
    public static class Model extends StretchingEntityModel<StretchingEntityRenderState> {

        public static final class_5601 LAYER = new class_5601(FinalPiece.id("obahito"), "main");
        
        protected Model(class_630 root) {
            super(root);
        }

        public static class_5607 getTexturedModelData() {
            class_5609 modelData = new class_5609();
            class_5610 modelPartData = modelData.method_32111();
            // One 4 by 4 by 16 box, centred on x and spanning z from -8 to 8, with its pivot at y
            // 24.
            modelPartData.method_32117("bb_main", class_5606.method_32108()
                    .method_32101(0, 0).method_32098(-2.0F, -4.0F, -8.0F, 4.0F, 4.0F, 16.0F, new class_5605(0.0F)),
                    class_5603.method_32090(0.0F, 24.0F, 0.0F));
            return class_5607.method_32110(modelData, 64, 64);
        }
    }
    
    public static class Renderer extends StretchingEntityRenderer<ObahitoEntity, StretchingEntityRenderState> {

        public Renderer(class_5617.class_5618 context) {
            // The model is baked from the part registered under LAYER, so getTexturedModelData
            // must be registered for that layer before this renderer is created.
            super(context, new Model(context.method_32167(Model.LAYER)));
        }

        @Override
        protected class_2960 getTexture(StretchingEntityRenderState state) {
            return FinalPiece.id("obahito");
        }

        @Override
        public StretchingEntityRenderState method_55269() {
            return new StretchingEntityRenderState();
        }
    }
}
