/*
 * Each FpCombatInfo getter is given a default body that forwards to an abstract
 * finalPiece$-prefixed counterpart. An implementer supplies only the five prefixed methods and
 * gets the whole FpCombatInfo interface from them. Callers can then treat the implementer like any
 * other FpCombatInfo.
 */
package obvinix.finalpiece.core.entity;

import java.util.List;

import net.minecraft.class_2960;

import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.type.PassiveAbility;
import obvinix.finalpiece.core.cooldown.Cooldowns;
import obvinix.finalpiece.data.FpData;

/**
 * <p>Interface that is used by entity mixins to provide combat info to abilities and whatnot.
 */
public interface CombatInfoMixinProvider extends FpCombatInfo {
    @Override
    default FpData getFpData() {
        return finalPiece$getFpData();
    }

    @Override
    default Cooldowns getCooldowns() {
        return finalPiece$getCooldowns();
    }

    @Override
    default List<ActiveAbility> getChosenActives() {
        return finalPiece$getChosenActives();
    }

    @Override
    default List<PassiveAbility> getEnabledPassives() {
        return finalPiece$getEnabledPassives();
    }

    @Override
    default class_2960 getSkinTexture() {
        return finalPiece$getSkinTexture();
    }

    /**
     * These five prefixed methods are the only members an implementer must write; each backs the
     * unprefixed getter of the same name.
     */
    FpData finalPiece$getFpData();

    Cooldowns finalPiece$getCooldowns();

    List<ActiveAbility> finalPiece$getChosenActives();

    List<PassiveAbility> finalPiece$getEnabledPassives();

    class_2960 finalPiece$getSkinTexture();
}
