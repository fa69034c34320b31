/*
 * Defines a charged bubble projectile. In onStart a particle emitter is stored in the context
 * data. Each tick while the user holds, onTick emits bubbles at the user's middle. On the first
 * tick without holding it cancels the ability, swings, and spawns one Projectile carrying
 * devil-fruit damage at factor 0.1. The Projectile checks its oneHitCollection before each entity
 * hit, applies GOLDEN_HOUR for 60 and deals damage. It ends on a block hit or at tick 40. onStop
 * sets a cooldown of 300.
 */
package obvinix.finalpiece.ability.fruit.awa;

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
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.abilityentity.FpAbilityEntities;
import obvinix.finalpiece.core.abilityentity.FpAbilityEntity;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffects;

public class SoapSheepAbility extends ActiveAbility {
	public static final SoapSheepAbility INSTANCE = new SoapSheepAbility();

	protected SoapSheepAbility() {
		super(FinalPiece.id("soap_sheep"));
	}

	@Override
	public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
		return npc.method_5739(target) <= 60;
	}

	@Override
	public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
		// An NPC lets go at exactly tick 20, so its charge always fires after the same delay.
		return ctx.getTick() == 20;
	}

	@Override
	public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
		// The emitter is kept in ctx.getData() under "emitter", not in data, and onTick reads it
		// back by that key, so onStart has to run before the first tick.
		ctx.getData().set("emitter", Emitter.of(user.method_37908())
				.setDelta(user).setCount(1).setEffect(FpParticles.BUBBLES));
	}

	@Override
	public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
		Emitter emitter = ctx.getData().getEmitter("emitter");

		if (ctx.isHolding()) {
			emitter.emit(Abilities.middle(user));
			return;
		}

		// Cancelling on the first non-holding tick means this branch, and so the spawn, runs once
		// per use.
		ctx.setCanceled(true);
		Abilities.swing(user);
		FpAbilityEntities.spawnEntity(new SoapSheepAbility.Projectile((class_3218) user.method_37908(), user, DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.1f)));
	}

	@Override
	public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
		setCooldown(user, 300);
	}

	@Override
	public AbilityDescription createDescription() {
		return simpleDescription()
				.usages(AbilityTag.Usage.PROJECTILE)
				.holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
				.build();
	}

	public static class Projectile extends FpAbilityEntity {
		/**
		 * Entities already hit by this projectile; it is checked before each hit and passed to
		 * DamageDealer through setOneHitCollection.
		 */
		private final Collection<class_1309> oneHitCollection = new ArrayList<>();
		private final Emitter emitter;
		private final DamageCtx damageCtx;

		public Projectile(class_3218 world, class_1309 owner, DamageCtx damageCtx) {
			super(world, owner);
			this.damageCtx = damageCtx;
			size = 1.5f;
			velocity = FpVectors.getDirection(owner);
			// The start position is traced from owner.method_33571() along the normalised
			// velocity, using size for both trace dimensions.
			pos = Abilities.trace(world, owner.method_33571(), velocity.method_1029(), size, size, null);
			// The particle spread is half the projectile size: 1.5 / 2 = 0.75.
			emitter = Emitter.of(world).setEffect(FpParticles.BUBBLES).setCount(5).setDelta(size / 2);
		}

		@Override
		public void onBlockHit() {
			canceled = true;
		}

		@Override
		public void onEntityHit(class_1309 entity) {
			if (!oneHitCollection.contains(entity)) {
				Abilities.stackEffect(entity, FpStatusEffects.GOLDEN_HOUR, 60, 0, true);
				DamageDealer.of(damageCtx)
						.setTarget(entity)
						.setOneHitCollection(oneHitCollection)
						.deal();
			}
		}

		@Override
		public void onTick() {
			// This caps the projectile's life at 40 ticks; the emitter still fires on that last
			// tick.
			if (tick == 40) {
				canceled = true;
			}
			emitter.emit(pos);
		}
	}
}
