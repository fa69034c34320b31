/*
 * A grappling projectile: once it hits something it stops, remembers the hit, and on every later
 * server tick pulls its user toward the hit point. When the hit is on an entity, the projectile
 * reports that entity's middle as its own position, so it moves along with the target. It is drawn
 * as a stretched bar, and getOriginalPos puts the bar's start at the owner's middle, interpolated
 * for each frame, so setOriginalPos has nothing to store.
 */
package obvinix.finalpiece.registry.entity.custom.ability;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3966;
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
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.projectile.FpProjectileEntity;
import obvinix.finalpiece.registry.entity.custom.helper.stretching.StretchingEntity;
import obvinix.finalpiece.registry.entity.custom.helper.stretching.StretchingEntityModel;
import obvinix.finalpiece.registry.entity.custom.helper.stretching.StretchingEntityRenderState;
import obvinix.finalpiece.registry.entity.custom.helper.stretching.StretchingEntityRenderer;

public class SoraNoMichiEntity extends FpProjectileEntity implements StretchingEntity {

    /**
     * Null until the first hit; every later hit overwrites it, so the pull always aims at the
     * latest one.
     */
    private class_239 hitResult = null;

    public SoraNoMichiEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void onHit(class_239 hit) {
        super.onHit(hit);
        this.hitResult = hit;
        // Velocity is zeroed so the projectile stays at the hit point instead of flying on.
        this.method_18799(class_243.field_1353);
    }
    
    @Override
    public void onServerTick(class_3218 world, class_1309 user) {
        // No pull before a hit.
        if (this.hitResult == null) return;
        class_243 pos;
        // Entity hits aim at the entity's current position, which changes as it moves; other hits
        // aim at the fixed point where the hit landed.
        if (this.hitResult.method_17783() == class_239.class_240.field_1331) {
            pos = ((class_3966) this.hitResult).method_17782().method_19538();
        } else {
            pos = this.hitResult.method_17784();
        }
        
        // Unit vector from the user to the target, scaled 0.25 on x and z and 0.75 on y and added
        // every tick: a target straight above adds 0.75 upward, and one level ahead on x adds 0.25
        // along x.
        class_243 direction = pos.method_1020(user.method_19538()).method_1029();
        Abilities.addVelocity(user, direction.method_18805(0.25, 0.75, 0.25));
    }

    @Override
    public class_243 method_19538() {
        // Follows the hit entity's middle; before a hit, or after a hit that is not on an entity,
        // this is the plain position.
        if (this.hitResult != null && this.hitResult instanceof class_3966 entityHitResult) {
            return Abilities.middle(entityHitResult.method_17782());
        } else return super.method_19538();
    }

    /**
     * Left empty because getOriginalPos takes the start from the owner.
     */
    @Override
    public void setOriginalPos(class_243 originalPos) {

    }

    @Override
    public class_243 getOriginalPos(float tickProgress) {
        class_1297 owner = this.method_24921();
        // Without an owner, the start is the projectile's own position.
        if (owner != null) return Abilities.middle(owner, tickProgress);
        else return this.method_19538();
    }

    public static class Model extends StretchingEntityModel<StretchingEntityRenderState> {

        public static final class_5601 LAYER = new class_5601(FinalPiece.id("sora_no_michi"), "main");

        protected Model(class_630 root) {
            super(root);
        }

        public static class_5607 getTexturedModelData() {
            class_5609 modelData = new class_5609();
            class_5610 modelPartData = modelData.method_32111();
            // One 2 by 2 by 16 box, centred on x and spanning z from -8 to 8, with its pivot at y
            // 24.
            modelPartData.method_32117("bb_main", class_5606.method_32108().method_32101(0, 0)
                    .method_32098(-1.0F, -2.0F, -8.0F, 2.0F, 2.0F, 16.0F, new class_5605(0.0F)),
                    class_5603.method_32090(0.0F, 24.0F, 0.0F));
            return class_5607.method_32110(modelData, 64, 64);
        }
    }

    public static class Renderer extends StretchingEntityRenderer<SoraNoMichiEntity, StretchingEntityRenderState> {
        public Renderer(class_5617.class_5618 context) {
            super(context, new Model(context.method_32167(Model.LAYER)));
        }

        @Override
        protected class_2960 getTexture(StretchingEntityRenderState state) {
            return FinalPiece.id("sora_no_michi");
        }

        @Override
        public StretchingEntityRenderState method_55269() {
            return new StretchingEntityRenderState();
        }
    }
}
