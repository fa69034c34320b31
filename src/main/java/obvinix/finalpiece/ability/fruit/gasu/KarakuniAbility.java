/*
 * Spreads a held gas cloud around the user for up to 100 ticks. On each held tick it builds a
 * hitbox at the user's middle, sized 10x3x10, or 20x6x20 while Shinokuni is in use. Within that
 * box it emits particles, applies gas and four stacked effects to attackable targets, and calls
 * method_20803(0) on every living entity. Every 10 ticks it also replaces field_10036 blocks the
 * user can access. Releasing or reaching tick 100 cancels the use, and onStop sets a 600-tick
 * cooldown.
 */
package obvinix.finalpiece.ability.fruit.gasu;

import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.damage.counter.FpStatDamageCounter;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;
import obvinix.finalpiece.registry.statuseffect.custom.GasStatusEffect;

public class KarakuniAbility extends ActiveAbility {
	public static final KarakuniAbility INSTANCE = new KarakuniAbility();
	
	protected KarakuniAbility() {
		super(FinalPiece.id("karakuni"));
	}

	@Override
	public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
		return npc.method_5739(target) <= 10;
	}

    @Override
    public boolean isPrioritizedForNpc(NpcEntity npc, @NotNull class_1309 target) {
        // NPCs prefer this ability whenever their own method_5809 returns true.
        return npc.method_5809();
    }

	@Override
	public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
		// There is no tick test here, so NPC holding ends only when the target is lost or at the
		// 100-tick cap in onTick.
		return target == null;
	}

	@Override
	public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
		// No spread is set here because onTick sets it to the current hitbox on every tick.
		data.set("emitter", Emitter.of(ctx).setEffect(FpParticles.GAS).setCount(10));
	}
	
	@Override
	public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
		// The use cancels when not holding or at tick 100. For example, holding at tick 100
		// returns before any effect, so effects only run on held ticks other than 100.
		if(!(ctx.isHolding() && ctx.getTick() != 100)) {
			ctx.setCanceled(true);
			return;
		}

		var world = user.method_37908();
		var pos = Abilities.middle(user);
		boolean shinokuni = ServerAbilityManager.isUsing(user, ShinokuniAbility.INSTANCE);
		// Shinokuni doubles each hitbox dimension, from 10, 3, 10 to 20, 6, 20.
		var hitbox = shinokuni ? Abilities.hitbox(pos, 20, 6, 20) : Abilities.hitbox(pos, 10, 3, 10);
		
		data.getEmitter("emitter").setDelta(hitbox).emit(pos);
		
		List<class_1309> targets = world.method_8390(class_1309.class, hitbox, Abilities.attackPredicate(user));
		
		for(var target : targets) {
			target.method_6015(user);
			// The damage fraction is 0.3/100 = 0.003 (0.004 under Shinokuni), applied on each held
			// tick, so up to about 100 times per use. The last argument is 1, or 3 under
			// Shinokuni.
			GasStatusEffect.apply(user, target, new FpStatDamageCounter(FpStat.DEVIL_FRUIT, (shinokuni ? 0.4f : 0.3f) / 100).countDamage(user, false), shinokuni ? 3 : 1);
			Abilities.stackEffect(target, class_1294.field_5909, 3, 2, false);
			Abilities.stackEffect(target, class_1294.field_5911, 3, 2, false);
			Abilities.stackEffect(target, class_1294.field_5916, 4, 0, false);
			Abilities.stackEffect(target, class_1294.field_5919, 3, 0, false);
		}
		
		// This second query uses an always-true predicate, so every living entity in the box is
		// included, not only attack targets and possibly the user too.
		List<class_1309> entities = world.method_8390(class_1309.class, hitbox, e -> true);
		
		for(var entity : entities) {
			entity.method_20803(0);
		}
		
		//Remove fire
		if(ctx.getTick() % 10 == 0) {
			// The scan runs only on every 10th tick. Blocks failing Abilities.hasAccess are
			// skipped, and matches become field_10124's default state with flag -2.
			class_2338.method_29715(hitbox)
				.filter(block -> Abilities.hasAccess(user, block))
				.filter(block -> world.method_8320(block).method_27852(class_2246.field_10036))
				.forEach(block -> world.method_8652(block, class_2246.field_10124.method_9564(), -2));
		}
	}
	
	@Override
	public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
		this.setCooldown(user, 600);
	}

	@Override
	public AbilityDescription createDescription() {
		return simpleDescription()
            .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED)
			.worldModifications(AbilityTag.WorldModification.REPLACE_BLOCKS)
			.maxUseTicks(100)
			.build();
	}
}
