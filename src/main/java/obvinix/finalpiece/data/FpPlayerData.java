/*
 * Holds a player's chosen active abilities and enabled passive abilities as two lists. The getters
 * return the lists themselves, so callers and FpDataNbt's loader fill them directly.
 */
package obvinix.finalpiece.data;

import java.util.ArrayList;
import java.util.List;

import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.type.PassiveAbility;

public class FpPlayerData {
    private final List<ActiveAbility> chosenActives = new ArrayList<>();
    private final List<PassiveAbility> enabledPassives = new ArrayList<>();

    public List<ActiveAbility> getChosenActives() {
        return chosenActives;
    }

    public List<PassiveAbility> getEnabledPassives() {
        return enabledPassives;
    }
}
