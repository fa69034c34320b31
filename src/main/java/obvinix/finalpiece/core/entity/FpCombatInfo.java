package obvinix.finalpiece.core.entity;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.type.PassiveAbility;
import obvinix.finalpiece.core.cooldown.Cooldowns;
import obvinix.finalpiece.data.FpData;

/**
 * <p>Interface that is intended to be implemented by entities to provide combat info to abilities and whatnot.
 */
public interface FpCombatInfo {
    /**
     * Null until a spawn or load path sets it on entities that lazily create data.
     */
    FpData getFpData();

    Cooldowns getCooldowns();

    List<ActiveAbility> getChosenActives();

    List<PassiveAbility> getEnabledPassives();

    /**
     * Client-only; calling it on a dedicated server fails because the method is stripped.
     */
    @Environment(EnvType.CLIENT)
    class_2960 getSkinTexture();
}
