/*
 * Implements FpCombatInfo with no fields, so nothing written through it persists.
 */
package obvinix.finalpiece.data.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.type.PassiveAbility;
import obvinix.finalpiece.core.cooldown.Cooldowns;
import obvinix.finalpiece.core.cooldown.SimpleCooldowns;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.data.FpData;

/*
  Fallback combat info that hands out fresh, empty values on every call.
*/
public class EmptyCombatInfo implements FpCombatInfo {
    @Override
    public FpData getFpData() {
        // The result has level 1, the PIRATE faction, no devil fruit and a null FpPlayerData;
        // edits to it are lost on the next call.
        return new FpData();
    }

    @Override
    public Cooldowns getCooldowns() {
        return new SimpleCooldowns();
    }

    @Override
    public List<ActiveAbility> getChosenActives() {
        return new ArrayList<>();
    }

    @Override
    public List<PassiveAbility> getEnabledPassives() {
        return new ArrayList<>();
    }

    @Override
    public class_2960 getSkinTexture() {
        // Null, so callers must handle a missing skin texture.
        return null;
    }
}
