/*
 * At the head of each living entity tick, on the server only, this runs the enabled passives' tick
 * hooks for entities that carry combat info. When the entity has a devil fruit and the water check
 * passes, it also applies water weakness.
 */
package obvinix.finalpiece.mixin;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.data.FpData;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

	@Inject(method = "tick", at = @At("HEAD"))
	public void onTick(CallbackInfo ci) {
		class_1309 entity = (class_1309) (Object) this;
		// Skipped on the client, so passive ticks and weakness run once, on the server side.
		if (entity.method_37908().field_9236) return;
		if (entity instanceof FpCombatInfo combatEntity) {
			FpData fpData = combatEntity.getFpData();
			// Entities without data are skipped entirely, including the water weakness check.
			if (fpData != null) {
				combatEntity.getEnabledPassives().forEach(passive -> passive.onTick(entity));
				if (fpData.getDevilFruit() != null && Abilities.shouldApplyWaterWeakness(entity)) {
					Abilities.applyWaterWeakness(entity, true, 20);
				}
			}
		}
	}

}
