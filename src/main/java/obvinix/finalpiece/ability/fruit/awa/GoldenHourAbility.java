/*
 * Defines a punch ability. onStart clears the hit flag and the holding state. onTick cancels the
 * ability once holding turns true again, or when an NPC user is out of combat. allowEntityDamage
 * deals devil-fruit damage at factor 0.1 with haki checked, stacks GOLDEN_HOUR on the target for
 * 100, cancels the ability and records the hit. onStop then sets a cooldown of 200 if a hit was
 * recorded and 20 if not.
 */
package obvinix.finalpiece.ability.fruit.awa;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.jetbrains.annotations.NotNull;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffects;

public class GoldenHourAbility extends ActiveAbility {
	public static final GoldenHourAbility INSTANCE = new GoldenHourAbility();

	protected GoldenHourAbility() {
		super(FinalPiece.id("golden_hour"));
	}

	@Override
	public boolean useLockSystem() {
		return false;
	}

	@Override
	public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
		return npc.method_5739(target) <= 5 && npc.method_6057(target);
	}

	@Override
	public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
		data.set("hit", false);
		// Holding starts out false, so a later true value in onTick means the user pressed again,
		// which the DISABLES hold behaviour describes.
		ctx.setHolding(false);
	}

	@Override
	public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
		if (ctx.isHolding() || (user instanceof NpcEntity npc && !npc.isInCombat())) {
			ctx.setCanceled(true);
		}
	}

	@Override
	public boolean allowEntityDamage(class_1309 user, class_1309 target, class_1282 source, AbilityContext ctx, AbilityData data) {
		// setSkipDamageCheck(true) is applied to this dealer before it deals damage.
		DamageDealer.of(DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.1f).checkHaki())
				.setSkipDamageCheck(true)
				.setTarget(target)
				.deal();
		Abilities.stackEffect(target, FpStatusEffects.GOLDEN_HOUR, 100, 0, true);
		// The ability ends on its first hit, and the flag set next tells onStop which cooldown to
		// use.
		ctx.setCanceled(true);
		data.set("hit", true);
		return true;
	}

	@Override
	public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
		// The flag is false unless allowEntityDamage ran, so a miss gets the short cooldown.
		if (data.getBool("hit")) {
			setCooldown(user, 200);
		} else {
			setCooldown(user, 20);
		}
	}

	@Override
	public AbilityDescription createDescription() {
		return simpleDescription()
				.usages(AbilityTag.Usage.PUNCH)
				.powerUps(AbilityTag.PowerUp.BUSOSHOKU_COVERING)
				.holdBehaviour(AbilityTag.HoldBehaviour.DISABLES)
				.build();
	}
}
