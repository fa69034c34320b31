/*
 * Fires a GastilleEntity when the user stops holding. While held, one gas particle per tick marks
 * the user's middle. On release, the context is cancelled and Abilities.spawn creates the entity
 * at the user's method_33571 position. The spawn callback records the entity's starting position,
 * passes the user to method_7432 and shoots it along the user's direction at 2.5. onStop then sets
 * a 400-tick cooldown.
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
import obvinix.finalpiece.core.ability.helper.FpVectors;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.ability.GastilleEntity;
import obvinix.finalpiece.registry.particle.FpParticles;

public class GastilleAbility extends ActiveAbility {
	public static final GastilleAbility INSTANCE = new GastilleAbility();
	
	protected GastilleAbility() {
		super(FinalPiece.id("gastille"));
	}

	@Override
	public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
		return npc.method_6057(target);
	}

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // NPCs release exactly at tick 20, or at once when no target remains.
        return target == null || ctx.getTick() == 20;
    }

    @Override
	public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
		data.set("emitter", Emitter.of(ctx).setDelta(user).setCount(1).setEffect(FpParticles.GAS));
	}

	@Override
	public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
		var emitter = data.getEmitter("emitter");
		emitter.emit(Abilities.middle(user));

		if(!ctx.isHolding()) {
			// The context is cancelled before spawning, but the spawn still runs this tick because
			// nothing returns.
			ctx.setCanceled(true);
			Abilities.<GastilleEntity>spawn(FpEntities.GASTILLE, user.method_37908(), user.method_33571(), entity -> {
				// This is recorded before Abilities.shoot, so the stored origin is the spawn
				// point.
				entity.setOriginalPos(entity.method_19538());
				entity.method_7432(user);
				// A speed of 2.5 is higher than the 2.0 scale used for GasRobe's projectile
				// velocity.
				Abilities.shoot(entity, FpVectors.getDirection(user), 2.5);
			});
		}
	}

	@Override
	public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
		this.setCooldown(user, 400);
	}

	@Override
	public AbilityDescription createDescription() {
		return simpleDescription()
			.usages(AbilityTag.Usage.PROJECTILE)
            .holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
			.worldModifications(AbilityTag.WorldModification.EXPLOSION)
			.build();
	}
	
}
