/*
 * Base projectile that moves itself on each tick and passes hits to overridable hooks. method_5773
 * runs onServerTick with the owner on a class_3218 world, or onClientTick otherwise. It then runs
 * tickMovement and then the superclass method. tickMovement raycasts along the velocity and moves
 * the entity. On the server it sends hits through onHit, followed by method_7454 or method_24920.
 * A tracked boolean stores the busoshoku flag, which checkHaki copies from the owner.
 */
package obvinix.finalpiece.core.entity.projectile;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_638;

import obvinix.finalpiece.ability.haki.HakiManager;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.core.entity.HakiCoverable;
import obvinix.finalpiece.data.FpData;

public abstract class FpProjectileEntity extends class_1676 implements HakiCoverable {
    /**
     * Boolean entry registered against this class, with default false set in method_5693, and read
     * and written through field_6011.
     */
    private static final class_2940<Boolean> BUSOSHOKU_COVERED = class_2945.method_12791(FpProjectileEntity.class, class_2943.field_13323);

    public FpProjectileEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(BUSOSHOKU_COVERED, false);
    }

    @Override
    public void method_5773() {
        // On the server, an owner that is null or fails method_5709 triggers method_31472 and an
        // early return, which skips tickMovement and super.method_5773. Otherwise the owner is
        // cast to class_1309, which throws for any other kind of entity.
        if (method_37908() instanceof class_3218 world) {
            class_1297 owner = this.method_24921();
            if (owner == null || !owner.method_5709()) {
                method_31472();
                return;
            }
            onServerTick(world, (class_1309) owner);
        } else {
            onClientTick(((class_638) method_37908()));
        }
        this.tickMovement();

        super.method_5773();
    }

    public void tickMovement() {
        class_239 hitResult = class_1675.method_49997(this, entity -> method_26958(entity));
        class_243 vec3d;
        // With no hit (field_1333) or with isNoClip, the next position is the current position
        // plus velocity. Otherwise the entity stops at the hit point. isNoClip changes only the
        // movement, and hits are still handled below.
        if (this.isNoClip() || hitResult.method_17783() == class_239.class_240.field_1333) {
            vec3d = this.method_19538().method_1019(this.method_18798());
        } else {
            vec3d = hitResult.method_17784();
        }
        this.method_33574(vec3d);
        if (!this.method_37908().field_9236 && !(hitResult.method_17783() == class_239.class_240.field_1333) && this.method_5805()) {
            if (hitResult.method_17783() == class_239.class_240.field_1331) {
                var entityHitResult = (class_3966) hitResult;
                var entity = entityHitResult.method_17782();
                var owner = this.method_24921();
                // Projectiles sharing this owner pass through each other. Owners compare with ==,
                // so two ownerless projectiles also ignore each other.
                if (entity instanceof FpProjectileEntity otherProjectile && otherProjectile.method_24921() == owner) {
                    return;
                }
                // With no owner, every entity counts as attackable. A refused entity hit still
                // leaves the projectile at the hit position set above.
                if (owner == null || Abilities.canAttack(owner, entity)) {
                    this.onHit(hitResult);
                    this.method_7454(entityHitResult);
                }

            } else {
                this.onHit(hitResult);
                this.method_24920((class_3965) hitResult);
            }
        }
    }

    public void onServerTick(class_3218 world, class_1309 user) {
    }
    public void onClientTick(class_638 world) {
    }
    public boolean isNoClip() {
        return false;
    }

    public void onHit(class_239 hit) {
    }

    @Override
    public void method_24920(class_3965 blockHitResult) {
    }

    @Override
    public void method_7454(class_3966 entityHitResult) {
    }

    public class_1309 getUser() {
        return (class_1309) method_24921();
    }

    @Override
    public boolean isBusoshokuCovered() {
        return this.field_6011.method_12789(BUSOSHOKU_COVERED);
    }

    @Override
    public void setBusoshokuCovered(boolean covered) {
        this.field_6011.method_12778(BUSOSHOKU_COVERED, covered);
    }

    public void checkHaki() {
        setBusoshokuCovered(HakiManager.isUsingBusoshokuCovering(this.getUser()));
    }

    /**
     * When the owner does not implement FpCombatInfo, this returns a new FpData that nothing here
     * stores, so changes to it are not kept.
     */
    public FpData getOwnerData() {
        if (method_24921() instanceof FpCombatInfo combatEntity) return combatEntity.getFpData();
        return new FpData();
    }

    public boolean isStatic() {
        return false;
    }

    @Override
    public boolean method_31746() {
        return false;
    }
}
