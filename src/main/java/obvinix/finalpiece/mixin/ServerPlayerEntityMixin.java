/*
 * Mixes into class_3222 so a server player implements FpCombatInfo. Player data is looked up
 * through the server-wide FpServerData, cooldowns come from ServerPlayerCooldowns, and both
 * ability getters read their lists through getFpData.
 */
package obvinix.finalpiece.mixin;

import java.util.List;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;

import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.type.PassiveAbility;
import obvinix.finalpiece.core.cooldown.Cooldowns;
import obvinix.finalpiece.core.cooldown.ServerPlayerCooldowns;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.FpServerData;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin implements FpCombatInfo {
    @Override
    public FpData getFpData() {
        // The cast through Object is needed because the mixin class is not a subtype of class_3222
        // at compile time, though at runtime this is the player.
        var self = (class_3222) (Object) this;

        var server = self.method_5682();
        // With no server there is nowhere to look the data up, so callers get null rather than an
        // exception.
        if (server != null) {
            return FpServerData.get(server).getPlayerData(self);
        }
        return null;

    }

    @Override
    public Cooldowns getCooldowns() {
        var self = (class_3222) (Object) this;
        return ServerPlayerCooldowns.getCooldowns(self);
    }

    @Override
    public List<ActiveAbility> getChosenActives() {
        // Dereferences getFpData directly, so this throws if called while the player
        // has no server; the same holds for the passives getter.
        return getFpData().getPlayerData().getChosenActives();
    }

    @Override
    public List<PassiveAbility> getEnabledPassives() {
        // Like the actives getter, this reads the list held by the player data instead of keeping
        // its own copy.
        return getFpData().getPlayerData().getEnabledPassives();
    }
}
