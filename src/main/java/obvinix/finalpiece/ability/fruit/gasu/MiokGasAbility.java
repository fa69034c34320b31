/*
 * Detonates an aimed fiery gas explosion when the user stops holding. While held, a one-particle
 * emitter marks the user's middle on every third tick. A second, three-particle emitter with
 * spread 1.5 marks the traced aim point on every tick. On release, the user swings, the context is
 * cancelled, and a size-7.5 explosion with blast and fire expanders goes off at that point for
 * 0.25 of the DEVIL_FRUIT stat. onStop then sets a 600-tick cooldown.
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
import obvinix.finalpiece.core.explosion.expander.FireExplosionExpander;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;

public class MiokGasAbility extends ActiveAbility {
	public static final MiokGasAbility INSTANCE = new MiokGasAbility();

	protected MiokGasAbility() {
		super(FinalPiece.id("miok_gas"));
	}

	@Override
	public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
		// NPCs need method_6057 to pass and a distance of at most 20, the same figure given to the
		// trace in onTick.
		return npc.method_6057(target) && npc.method_5739(target) <= 20;
	}

	@Override
	public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
		return target == null || ctx.getTick() == 20;
	}

	@Override
	public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
		data.set("emitter", Emitter.of(ctx).setDelta(user).setCount(1).setEffect(FpParticles.GAS));
		data.set("emitter_2", Emitter.of(ctx).setDelta(1.5).setCount(3).setEffect(FpParticles.GAS));
	}

	@Override
	public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
		// This thins the particles around the user to ticks divisible by 3.
		if(ctx.getTick() % 3 == 0) {
			Emitter emitter = data.getEmitter("emitter");
			emitter.emit(Abilities.middle(user));
		}

		// The trace runs every tick, so the marker follows the aim and the release uses the point
		// computed on that same tick.
		var pos = Abilities.trace(user, 20, 1, Abilities.attackPredicate(user));
		var emitter = data.getEmitter("emitter_2");
		emitter.emit(pos);

		if(!ctx.isHolding()) {
			Abilities.swing(user);
			ctx.setCanceled(true);
			// The explosion uses the same pos the marker was just emitted at, so it lands where
			// the last marker appeared.
			FpExplosion.create(ctx.getWorld(), DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.25f))
				.setSize(7.5)
				.setPos(pos)
				.addExpander(new BlastExplosionExpander(0.05f, 0.05f))
				.addExpander(new FireExplosionExpander(0.1f, 60))
				.explode();
		}
	}

	@Override
	public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
		this.setCooldown(user, 600);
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
