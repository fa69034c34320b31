/*
 * Lets the user charge by holding and, on release, fires one projectile entity that flies along
 * the user's facing direction, emits dust particles each tick and explodes from its onHit. The
 * ability class decides timing, NPC use and cooldown. The nested Projectile handles flight,
 * particles and the blast. The DamageCtx built at release is handed to the projectile and reused
 * for its explosion.
 */
package obvinix.finalpiece.ability.fruit.bomu;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.FpVectors;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.abilityentity.FpAbilityEntities;
import obvinix.finalpiece.core.abilityentity.FpAbilityEntity;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.core.explosion.expander.BlastExplosionExpander;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;

public class BreezeBreathBombAbility extends ActiveAbility {
    public static final BreezeBreathBombAbility INSTANCE = new BreezeBreathBombAbility();

    protected BreezeBreathBombAbility() {
        super(FinalPiece.id("breeze_breath_bomb"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_5739(target) <= 20f;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        return ctx.getTick() >= 20 || target == null;
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Nothing happens while the ability is held. On the first tick with holding false it
        // cancels itself and fires, so each use spawns exactly one projectile, with damage scaled
        // at 0.25 of the DEVIL_FRUIT stat.
        if (!ctx.isHolding()) {
            ctx.setCanceled(true);

            Abilities.swing(user);
            FpAbilityEntities.spawnEntity(new Projectile((class_3218)user.method_37908(), user, DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.25f)));
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // The cooldown of 500 is set whenever onStop runs, with no check on whether a projectile
        // was actually fired.
        setCooldown(user, 500);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .usages(AbilityTag.Usage.PROJECTILE)
                .worldModifications(AbilityTag.WorldModification.EXPLOSION)
                .holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
                .build();
    }

    /**
     * The ability entity that carries the shot: its constructor places and aims it, onTick emits
     * particles and cancels it at tick 20, and onHit turns it into an explosion.
     */
    public static class Projectile extends FpAbilityEntity {
        /**
         * Handed to every explosion this projectile creates as its one-hit collection, and it
         * lives as long as the projectile.
         */
        private final Collection<class_1309> oneHitCollection = new ArrayList<>();
        private final Emitter emitter;
        private final DamageCtx damageCtx;

        public Projectile(class_3218 world, class_1309 owner, DamageCtx damageCtx) {
            super(world, owner);
            this.damageCtx = damageCtx;

            // Size 2 serves as both the trace box in the next lines and the explosion size in
            // onHit.
            this.size = 2f;
            this.velocity = FpVectors.getDirection(owner);
            // The start position is whatever Abilities.trace returns for a 2-by-2 trace from the
            // owner's method_33571 along the velocity, not the owner's own position.
            this.pos = Abilities.trace(world, owner.method_33571(), velocity, size, size, null);

            // Built once and reused on every tick, so no emitter is created per tick.
            emitter = Emitter.of(world).setEffect(FpParticles.EXPLOSION_DUST).setDelta(0.5);
        }

        @Override
        public void onHit() {
            // The explosion uses the DamageCtx captured at release, the projectile's current pos
            // and size, and a BlastExplosionExpander(0.25, 0.1).
            FpExplosion.create(world, damageCtx).setPos(pos).setSize(size).setOneHitCollection(oneHitCollection)
                    .addExpander(new BlastExplosionExpander(0.25, 0.1)).explode();
        }

        @Override
        public void onTick() {
            // The equality check trips only on tick 20 exactly, and particles are still emitted on
            // that tick because emit runs afterwards.
            if (tick == 20) {
                canceled = true;
            }

            emitter.emit(pos);
        }
    }
}
