/*
 * Turns FpData and a busoshoku flag into a damage amount; only the FpData form must be
 * implemented, and the two default forms reduce their argument to FpData and delegate to it.
 */
package obvinix.finalpiece.core.ability.helper.damage;

import net.minecraft.class_1297;

import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.data.FpData;

/**
 * Used for determining damage dealt to entity.
 */
public interface DamageCounter {
    float countDamage(FpData data, boolean busoshoku);

    default float countDamage(FpCombatInfo combatInfo, boolean busoshoku) {
        return countDamage(combatInfo.getFpData(), busoshoku);
    }

    default float countDamage(class_1297 entity, boolean busoshoku) {
        return countDamage(Abilities.combatInfo(entity), busoshoku);
    }
}
