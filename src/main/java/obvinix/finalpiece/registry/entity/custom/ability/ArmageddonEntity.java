/*
 * A projectile that, while its holding flag is set, emits gravity particles each server tick,
 * reports no-clip and ignores every hit. Once a caller passes false to setHolding, each server
 * tick adds 0.1 downward to its velocity, and the next hit discards it and sets off a blast
 * explosion at its position. It also stores a position-to-block-state map in synced entity data,
 * through the multi-block setter and getter.
 */
package obvinix.finalpiece.registry.entity.custom.ability;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2945;

import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.entity.projectile.FpProjectileEntity;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.core.explosion.expander.BlastExplosionExpander;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.entity.FpTrackedData;
import obvinix.finalpiece.registry.entity.custom.helper.multiblock.MultiBlockEntity;
import obvinix.finalpiece.registry.particle.FpParticles;

public class ArmageddonEntity extends FpProjectileEntity implements MultiBlockEntity {
    /**
     * Tracked-data slot for the block map, registered against this class, so the map is synced
     * through the entity's data tracker rather than kept in a plain field.
     */
    private static final class_2940<Map<class_2338, class_2680>> MULTI_BLOCK_MAP = class_2945.method_12791(ArmageddonEntity.class, FpTrackedData.MULTI_BLOCK_MAP);

    /**
     * Starts true, so a newly spawned entity emits particles and ignores hits until something
     * calls setHolding(false).
     */
    private boolean holding = true;

    public ArmageddonEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1937 world = this.method_37908();
        if (!world.field_9236) {
            // Released: the 0.1 pull builds up tick by tick, so after 10 ticks the added downward
            // speed is 1.0 on top of the starting velocity.
            if (!this.holding) {
                this.method_18799(this.method_18798().method_1031(0, -0.1, 0));
            } else {
                Emitter.of(world)
                        .setDelta(this)
                        .setCount(5)
                        .setEffect(FpParticles.GRAVITY)
                        .setPos(this.method_19538())
                        .emit();
            }
        }
    }

    @Override
    public void onHit(class_239 hit) {
        // Hits while held are dropped completely, so contact before release neither removes the
        // entity nor explodes.
        if (this.holding) return;
        this.method_31472();
        // The damage context uses the user, the devil-fruit stat and 0.040000003, with this entity
        // as the source. The explosion has size 2.5 and a blast expander given 0.3 and 0.01.
        FpExplosion.create(this.method_37908(), DamageCtx.of(this.getUser(), FpStat.DEVIL_FRUIT, 0.040000003F).setSource(this)).setPos(this.method_19538())
                .setSize(2.5)
                .addExpander(new BlastExplosionExpander(0.3, 0.01))
                .explode();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Default is an empty map, so getMultiBlockMap returns an empty map rather than null
        // before any set.
        builder.method_56912(MULTI_BLOCK_MAP, new HashMap<>());
    }

    @Override
    public void setMultiBlockMap(Map<class_2338, class_2680> multiBlockMap) {
        this.field_6011.method_12778(MULTI_BLOCK_MAP, multiBlockMap);
    }

    @Override
    public Map<class_2338, class_2680> getMultiBlockMap() {
        return this.field_6011.method_12789(MULTI_BLOCK_MAP);
    }

    public boolean isHolding() {
        return holding;
    }

    public void setHolding(boolean holding) {
        this.holding = holding;
    }

    @Override
    public boolean isNoClip() {
        return this.holding;
    }
}
