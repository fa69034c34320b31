/*
 * Shoots a short-lived gas projectile when the user stops holding. While held, each tick puts one
 * gas particle at the user's middle. On release, the tick swings, spawns a Projectile and cancels
 * the context, after which onStop applies a 200-tick cooldown. The projectile is bigger and
 * carries stronger gas if ShinokuniAbility is in use. It damages through a shared oneHit set,
 * applies gas status, and cancels itself on a block hit or at its 20th tick.
 */
package obvinix.finalpiece.ability.fruit.gasu;

import java.util.HashSet;
import java.util.Set;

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
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;
import obvinix.finalpiece.core.ability.helper.damage.counter.FpStatDamageCounter;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.abilityentity.FpAbilityEntities;
import obvinix.finalpiece.core.abilityentity.FpAbilityEntity;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;
import obvinix.finalpiece.registry.statuseffect.custom.GasStatusEffect;

public class GasRobeAbility extends ActiveAbility {
	public static final GasRobeAbility INSTANCE = new GasRobeAbility();

	protected GasRobeAbility() {
		super(FinalPiece.id("gas_robe"));
	}

	@Override
	public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
		return npc.method_6057(target);
	}

	@Override
	public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
		// The == test means NPCs release exactly at tick 20, and a null target makes them release
		// at once.
		return target == null || ctx.getTick() == 20;
	}

	@Override
	public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
		// Stored in the context data, which is where onTick reads it back from.
		ctx.getData().set("emitter", Emitter.of(ctx).setDelta(user).setCount(1).setEffect(FpParticles.GAS));
	}

	@Override
	public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
		var emitter = ctx.getData().getEmitter("emitter");
		emitter.emit(Abilities.middle(user));

		if(!ctx.isHolding()) {
			Abilities.swing(user);
			// Shinokuni doubles the projectile size (2 instead of 1) and the gas effect's last
			// argument, and raises the gas stat fraction from 0.05 to 0.15.
			boolean shinokuni = ServerAbilityManager.isUsing(user, ShinokuniAbility.INSTANCE);
			FpAbilityEntities.spawnEntity(new Projectile(ctx.getWorld(), user, DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.3f), shinokuni ? 2f : 1f, shinokuni));
			// Cancelling after firing ends the use from this release tick.
			ctx.setCanceled(true);
		}
	}

	@Override
	public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
		this.setCooldown(user, 200);
	}

	@Override
	public AbilityDescription createDescription() {
		return simpleDescription().holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING).usages(AbilityTag.Usage.PROJECTILE).build();
	}

	public static class Projectile extends FpAbilityEntity {
		private final DamageCtx damageCtx;
		/**
		 * Kept for the projectile's whole life and handed to DamageDealer as its one-hit
		 * collection on every entity hit.
		 */
		private final Set<class_1309> oneHit = new HashSet<>();
		private final Emitter emitter;
		private final boolean shinokuni;

		public Projectile(class_3218 world, class_1309 owner, DamageCtx damageCtx, float size, boolean shinokuni) {
			super(world, owner);
			this.damageCtx = damageCtx;
			this.shinokuni = shinokuni;
			this.size = size;
            // Velocity is the owner's facing direction scaled by 2.0.
            this.velocity = FpVectors.getDirection(owner).method_1021(2.0);
			// The start position comes from a trace from the owner's method_33571 position along
			// the velocity, with size used for both extents.
			this.pos = Abilities.trace(world, owner.method_33571(), velocity, size, size, null);
			// Particle spread equals size, so a Shinokuni projectile's cloud is twice as wide (2
			// against 1).
			this.emitter = Emitter.of(world).setEffect(FpParticles.GAS).setCount(10).setDelta(size);
		}

		@Override
		public void onBlockHit() {
			this.canceled = true;
		}

		@Override
		public void onEntityHit(class_1309 entity) {
			DamageDealer.of(damageCtx).setOneHitCollection(oneHit).deal(entity);
			// Gas is applied on every call, outside the one-hit collection. Its strength is a 0.05
			// fraction of the owner's DEVIL_FRUIT stat damage, or 0.15 under Shinokuni.
			GasStatusEffect.apply(owner, entity, new FpStatDamageCounter(FpStat.DEVIL_FRUIT, shinokuni ? 0.15f : 0.05f).countDamage(owner, false), shinokuni ? 2 : 1);
		}

		@Override
		public void onTick() {
			// This caps the lifetime at 20 ticks, and particles are still emitted on the
			// cancelling tick.
			if(this.tick == 20) {
				canceled = true;
			}

			this.emitter.emit(this.pos);
		}
	}
}
