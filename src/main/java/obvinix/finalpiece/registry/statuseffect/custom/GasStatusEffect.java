/*
 * Damage-over-time gas. apply folds a new hit and any remaining gas into one owned instance whose
 * duration keeps the total damage, and the tick hook deals damage every INTERVAL ticks, crediting
 * the owner if there is one. Gasu Gasu fruit holders are exempt on both paths.
 */
package obvinix.finalpiece.registry.statuseffect.custom;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4081;

import obvinix.finalpiece.core.OwnedEffectInstance;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;
import obvinix.finalpiece.core.ability.helper.damage.counter.StaticDamageCounter;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.registry.item.FpItems;
import obvinix.finalpiece.registry.particle.FpParticles;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffect;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffects;

public class GasStatusEffect extends FpStatusEffect {
    public static final int INTERVAL = 20;

    public GasStatusEffect() {
        super(class_4081.field_18272, -11010079, FpParticles.GAS);
    }

    @Override
    public boolean method_5572(class_3218 world, class_1309 entity, int amplifier) {
        // Returning false drops the effect from a holder of that fruit instead of damaging them.
        if (Abilities.combatInfo(entity).getFpData().getDevilFruit() == FpItems.GASU_GASU_NO_MI) return false;

        // Pulses follow the entity's age, not the effect's start, so the first hit can land up to
        // 19 ticks after the effect is applied.
        if (entity.field_6012 % INTERVAL == 0) {
            class_1293 instance = entity.method_6112(FpStatusEffects.GAS);
            class_1309 attacker = instance instanceof OwnedEffectInstance owned ? owned.getOwner() : null;

            DamageDealer.of(DamageCtx.of(attacker, new StaticDamageCounter(amplifier)).setBypassLogia(true)).deal(entity);
        }

        return true;
    }

    /**
     * Returning true lets the hook run every tick, and the INTERVAL check does the throttling.
     */
    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    public static void apply(class_1309 user, class_1309 entity, float totalDamage, int amplifier) {
        if (Abilities.combatInfo(entity).getFpData().getDevilFruit() == FpItems.GASU_GASU_NO_MI) return;

        class_1293 instance = entity.method_6112(FpStatusEffects.GAS);

        if (instance != null) {
            /*
            Formula: totalDamage = seconds * amplifier
                seconds = ticks / 20 | Total damage = current damage + pre-existing amplifier * (ticks / 20)
             */
            int currentAmplifier = instance.method_5578();
            // For example, 100 ticks left at amplifier 2 adds 100 / 20 * 2 = 10 to the incoming
            // damage.
            totalDamage += ((float) instance.method_5584() / INTERVAL) * currentAmplifier;

            if (currentAmplifier > amplifier) {
                amplifier = currentAmplifier;
            }
        }

        // The old instance is removed first so the new owned instance, with its recomputed
        // duration and owner, replaces it outright.
        entity.method_6016(FpStatusEffects.GAS);
        // For example, 16 total damage at amplifier 4 gives 16 * 20 / 4 = 80 ticks, which is four
        // pulses of 4.
        int duration = (int) (totalDamage * INTERVAL / amplifier);
        entity.method_6092(new OwnedEffectInstance(FpStatusEffects.GAS, duration, amplifier, true, true, true, user));
    }
}
