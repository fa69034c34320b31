/*
 * Client-only: initialise hooks the end of each client tick to advance the FinalPieceClient
 * cooldowns unless method_1493 of the client returns true, and a static map from active ability to
 * client state is shared through getAbilityStates.
 */
package obvinix.finalpiece.core.ability.manager;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.core.ability.ClientAbilityState;
import obvinix.finalpiece.core.ability.type.ActiveAbility;

@Environment(EnvType.CLIENT)
public class ClientAbilityManager {
    private static final Map<ActiveAbility, ClientAbilityState> abilityStates = new HashMap<>();

    /**
     * Each call registers one more hook, so call it once or the cooldowns advance several times
     * per tick.
     */
    public static void initialise() {
        ClientTickEvents.END_CLIENT_TICK.register(ClientAbilityManager::onEndClientTick);
    }

    private static void onEndClientTick(class_310 minecraftClient) {
        if (!minecraftClient.method_1493()) FinalPieceClient.getCooldowns().tick();
    }

    public static Map<ActiveAbility, ClientAbilityState> getAbilityStates() {
        return abilityStates;
    }
}
