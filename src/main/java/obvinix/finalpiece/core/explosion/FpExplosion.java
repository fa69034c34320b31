/*
 * Configures and runs an explosion in a class_3218 world. Setters chain on one instance, and then
 * explode computes positions from the shape, filters them by canBreak and the expanders, and
 * breaks them. It damages living entities in range only when a DamageCtx is present. Expanders are
 * called at each stage in the order they were added, and they share one mutable block set.
 */
package obvinix.finalpiece.core.explosion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;
import obvinix.finalpiece.core.ability.util.Abilities;

public class FpExplosion {
    public static FpExplosion create(class_3218 world, @Nullable DamageCtx damageCtx) {
        return new FpExplosion(world, damageCtx);
    }

    /**
     * Casts the world, so a world that is not a class_3218 throws here.
     */
    public static FpExplosion create(class_1937 world, @Nullable DamageCtx damageCtx) {
        return new FpExplosion((class_3218) world, damageCtx);
    }

    private final class_3218 world;
    private final List<ExplosionExpander> expanders = new ArrayList<>();
    @Nullable private final DamageCtx damageCtx;
    /**
     * Stays null until setPos is called, and explode logs an error and does nothing without it.
     */
    private class_243 pos = null;
    private ExplosionShape shape = ExplosionShape.SPHERE;
    /**
     * The default 0 gives SPHERE no positions, so size must be set for any block to break.
     */
    private double size = 0;
    private float power = 4;
    /**
     * Entities in this collection are removed from this explosion's targets, and the collection is
     * also handed to DamageDealer.
     */
    private Collection<class_1309> oneHitCollection = null;

    private FpExplosion(class_3218 world, @Nullable DamageCtx damageCtx) {
        this.world = world;
        this.damageCtx = damageCtx;
    }

    public FpExplosion setPos(class_243 pos) {
        this.pos = pos;
        return this;
    }

    public FpExplosion setShape(ExplosionShape shape) {
        this.shape = shape;
        return this;
    }

    public FpExplosion setSize(double size) {
        this.size = size;
        return this;
    }

    public FpExplosion setPower(float power) {
        this.power = power;
        return this;
    }

    public FpExplosion addExpander(ExplosionExpander effect) {
        expanders.add(effect);
        return this;
    }

    public FpExplosion setOneHitCollection(Collection<class_1309> oneHitCollection) {
        this.oneHitCollection = oneHitCollection;
        return this;
    }

    public void forEachExpander(Consumer<ExplosionExpander> consumer) {
        expanders.forEach(consumer);
    }

    public @Nullable DamageCtx getDamageCtx() {
        return damageCtx;
    }

    public class_3218 getWorld() {
        return world;
    }

    public List<ExplosionExpander> getExpanders() {
        return expanders;
    }

    public class_243 getPos() {
        return pos;
    }

    public ExplosionShape getShape() {
        return shape;
    }

    public double getSize() {
        return size;
    }

    public float getPower() {
        return power;
    }

    public Collection<class_1309> getOneHitCollection() {
        return oneHitCollection;
    }

    public boolean canBreak(class_2338 pos) {
        // A DamageCtx user failing Abilities.canBreak at pos blocks the position outright, and
        // field_10382 and field_10164 then always pass. Otherwise the block's method_9520 value
        // times 0.3 must not exceed power. With the default power 4, a value of 10 (giving 3)
        // breaks and a value of 20 (giving 6) does not.
        if (damageCtx != null && !Abilities.canBreak(damageCtx.getUser(), pos)) return false;
        var state = world.method_8320(pos);
        if (state.method_27852(class_2246.field_10382) || state.method_27852(class_2246.field_10164)) return true;
        return state.method_26204().method_9520()*0.3 <= power;
    }

    public void explode() {
        if (this.pos == null) {
            FinalPiece.LOGGER.error("Cannot make explosion with null pos");
            return;
        }
        forEachExpander(expander -> expander.onBeforeExplosion(this));
        // The shape's set is later filtered with removeIf, so it must be mutable, and
        // onShapeCalculated sees every position before canBreak runs.
        Set<class_2338> blocks = shape.calculateBlocks(pos, size);
        forEachExpander(expander -> expander.onShapeCalculated(this, blocks));
        blocks.removeIf(block -> !canBreak(block));
        forEachExpander(expander -> expander.onBlocksCalculated(this, blocks));
        blockLoop:
        for (var pos : blocks) {
            var state = world.method_8320(pos);
            // Any expander can veto breaking this block
            for (var effect : expanders) {
                // The first refusal skips the remaining expanders and every break hook for this
                // block.
                if (!effect.allowBlockBreak(this, pos, state)) continue blockLoop;
            }
            forEachExpander(expander -> expander.onBeforeBlockBreak(this, pos, state));
            // Positions where method_8321 is non-null go through method_22352 with true. Others
            // are set straight to the field_10124 default state with flag -2.
            if (world.method_8321(pos) != null) world.method_22352(pos, true);
            else world.method_8652(pos, class_2246.field_10124.method_9564(), -2);
            forEachExpander(expander -> expander.onAfterBlockBreak(this, pos));
        }
        List<class_1309> entities;
        if (damageCtx != null) {
            entities = world.method_8390(class_1309.class, Abilities.hitbox(this.pos, size), Abilities.attackPredicate(damageCtx.getUser()));
            if (oneHitCollection != null) entities.removeIf(oneHitCollection::contains);
            DamageDealer.of(damageCtx).setTargets(entities).setOneHitCollection(oneHitCollection).deal();
        } else entities = new ArrayList<>();
        forEachExpander(expander -> expander.onAfterExplosion(this, blocks, entities));
    }
}
