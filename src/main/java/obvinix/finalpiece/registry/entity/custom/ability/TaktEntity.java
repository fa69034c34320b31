/*
 * A projectile carrying a synced map from block positions to block states, held in place while
 * holding is true, then falling and exploding with a strength set by how many blocks it carries.
 * While holding, it has no clipping and ignores hits. After setHolding(false), the server adds
 * downward speed every tick, and the next hit scales damage and radius by the map's size measured
 * against a sphere of radius SIZE.
 */
package obvinix.finalpiece.registry.entity.custom.ability;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2945;

import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.entity.projectile.FpProjectileEntity;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.core.explosion.expander.BlastExplosionExpander;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.entity.FpTrackedData;
import obvinix.finalpiece.registry.entity.custom.helper.multiblock.MultiBlockEntity;

public class TaktEntity extends FpProjectileEntity implements MultiBlockEntity {

    /**
     * Reference radius for full power, used in onHit.
     */
    public static final int SIZE = 5;
    private static final class_2940<Map<class_2338, class_2680>> MULTI_BLOCK_MAP = class_2945.method_12791(TaktEntity.class, FpTrackedData.MULTI_BLOCK_MAP);
    /**
     * Not in tracked data; the falling in the tick acts on it only on the server.
     */
    private boolean holding = true;

    public TaktEntity(class_1299<? extends FpProjectileEntity> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1937 world = this.method_37908();
        // Adds 0.1 of downward speed each tick once released, with no cap, so the fall keeps
        // speeding up.
        if (!world.field_9236 && !holding) this.method_18799(this.method_18798().method_1031(0, -0.1, 0));
    }

    @Override
    public void onHit(class_239 hit) {
        if (holding) return;
        // volume of a sphere with radius SIZE
        int maxSize = (int) ((4 / 3.0) * Math.PI * Math.pow(TaktEntity.SIZE, 3));
        int size = this.getMultiBlockMap().size();
        // maxSize is 4/3 * pi * 125 = 523.6, cut to 523; a map of 261 blocks gives power about
        // 0.5, a damage factor about 0.2 and a size about 3.7, while an empty map gives power 0
        // and size 0.
        float power = (float) size / maxSize;
        // Clamped so more blocks than the sphere holds never push the damage factor above 0.4 or
        // the size above 7.5.
        if (power > 1.0f) power = 1.0f;
        this.method_31472();
        FpExplosion.create(this.method_37908(),
                DamageCtx.of(this.getUser(), FpStat.DEVIL_FRUIT, 0.4f * power).setSource(this))
                .setPos(method_19538())
                .setSize(7.5 * power)
                .addExpander(new BlastExplosionExpander(0.3, 0.05))
                .explode();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Starts empty, so power stays 0 until setMultiBlockMap fills the map.
        builder.method_56912(MULTI_BLOCK_MAP, new HashMap<>());
    }

    @Override
    public boolean isNoClip() {
        return this.holding;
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
}
