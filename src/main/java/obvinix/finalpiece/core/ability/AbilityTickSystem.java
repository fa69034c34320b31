/*
 * Holds a static set of ActiveAbility objects and calls onAbilityTick on each at the end of every
 * server tick, once initialise has registered the listener.
 */
package obvinix.finalpiece.core.ability;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

import obvinix.finalpiece.core.ability.type.ActiveAbility;

/**
 * A utility class for executing ability actions
 * at the end of the server tick.
 */
public class AbilityTickSystem {
    private static final Set<ActiveAbility> abilities = new HashSet<>();

    public static void initialise() {
        ServerTickEvents.END_SERVER_TICK.register(AbilityTickSystem::onTick);
    }

    public static void registerTicking(ActiveAbility ability) {
        // Backed by a HashSet, so adding the same ability twice still ticks it once per tick. The
        // set is never cleared.
        abilities.add(ability);
    }

    private static void onTick(MinecraftServer minecraftServer) {
        abilities.forEach(ActiveAbility::onAbilityTick);
    }
}
