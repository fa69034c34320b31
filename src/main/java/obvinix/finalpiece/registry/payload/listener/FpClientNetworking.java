/*
 * Registers client handlers for four payload types and applies each one to client state. An
 * ability-state payload updates one entry of the map from ClientAbilityManager. A cooldown payload
 * either replaces the whole cooldowns object held by FinalPieceClient or sets one key on it. A
 * data payload replaces the client's FpData. initialise has to run before any of these payloads
 * can be handled.
 */
package obvinix.finalpiece.registry.payload.listener;

import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.core.ability.ClientAbilityState;
import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.cooldown.SimpleCooldowns;
import obvinix.finalpiece.registry.payload.custom.s2c.AbilityStateS2cPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.FpDataS2cPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.cooldown.CooldownSetS2cPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.cooldown.CooldownsSyncS2cPayload;

public class FpClientNetworking {

	public static void initialise() {
		ClientPlayNetworking.registerGlobalReceiver(FpDataS2cPayload.ID, FpClientNetworking::onFpDataPayload);
        ClientPlayNetworking.registerGlobalReceiver(AbilityStateS2cPayload.ID, FpClientNetworking::onAbilityStatePayload);
        ClientPlayNetworking.registerGlobalReceiver(CooldownsSyncS2cPayload.ID, FpClientNetworking::onCooldownsSyncPayload);
        ClientPlayNetworking.registerGlobalReceiver(CooldownSetS2cPayload.ID, FpClientNetworking::onCooldownSetPayload);
	}

    private static void onAbilityStatePayload(AbilityStateS2cPayload payload, ClientPlayNetworking.Context context) {
        ActiveAbility ability = payload.ability();
        ClientAbilityState state = payload.state();
        Map<ActiveAbility, ClientAbilityState> states = ClientAbilityManager.getAbilityStates();
        // A null state means the ability has no state on the client, so its entry is removed
        // rather than being kept with a null value.
        if (state == null) {
            states.remove(ability);
        } else {
            states.put(ability, state);
        }
    }

    private static void onCooldownSetPayload(CooldownSetS2cPayload payload, ClientPlayNetworking.Context context) {
        // Changes one key on the current cooldowns object, so it acts on whichever object the last
        // sync installed.
        FinalPieceClient.getCooldowns().set(payload.key(), payload.ticks());
    }

    private static void onCooldownsSyncPayload(CooldownsSyncS2cPayload payload, ClientPlayNetworking.Context context) {
        // The cast requires the decoded cooldowns to be a SimpleCooldowns. The whole object is
        // swapped in rather than merged with the existing one.
        FinalPieceClient.setCooldowns((SimpleCooldowns) payload.cooldowns());
    }

    private static void onFpDataPayload(FpDataS2cPayload payload, ClientPlayNetworking.Context context) {
		FinalPieceClient.setFpData(payload.fpData());
	}
}
