/*
 * Detonates an aimed gas explosion when the user stops holding. While held, one gas particle per
 * tick marks the user's middle. On release, the user swings, the context is cancelled, and a trace
 * picks the point where a size-5 explosion with a blast expander goes off. Damage is 0.25 of the
 * DEVIL_FRUIT stat, and onStop then sets a 400-tick cooldown.
 */
package obvinix.finalpiece.ability.fruit.gasu;

import net.minecraft.class_1309;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.core.explosion.expander.BlastExplosionExpander;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;

public class GastanetAbility extends ActiveAbility {
	public static final GastanetAbility INSTANCE = new GastanetAbility();

	protected GastanetAbility() {
		super(FinalPiece.id("gastanet"));
	}

	@Override
	public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
		// The distance limit of 10 matches the first numeric argument of the trace in onTick.
		return npc.method_6057(target) && npc.method_5739(target) <= 10;
	}

	@Override
	public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
		return target == null || ctx.getTick() == 20;
	}

	@Override
	public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
		// Stored in the per-use data, which onTick reads directly.
		data.set("emitter", Emitter.of(ctx).setDelta(user).setCount(1).setEffect(FpParticles.GAS));
	}

	@Override
	public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
		var emitter = data.getEmitter("emitter");
		emitter.emit(Abilities.middle(user));

		if(!ctx.isHolding()) {
			Abilities.swing(user);
			// Cancelling does not leave the method, so the explosion below still happens in this
			// same tick.
			ctx.setCanceled(true);
			// The trace from the user uses 10 and 1 with the attack predicate, and its result is
			// where the explosion centres.
			var pos = Abilities.trace(user, 10, 1, Abilities.attackPredicate(user));
			FpExplosion.create(ctx.getWorld(), DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.25f))
				.setSize(5)
				.addExpander(new BlastExplosionExpander(0.05f, 0.05f))
				.setPos(pos)
				.explode();
		}
	}

	@Override
	public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
		// The 400-tick cooldown is twice GasRobe's 200.
		this.setCooldown(user, 400);
	}

	@Override
	public AbilityDescription createDescription() {
		return simpleDescription()
			.usages(AbilityTag.Usage.AIM)
			.worldModifications(AbilityTag.WorldModification.EXPLOSION)
			.holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
			.build();
	}
}
