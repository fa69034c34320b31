/*
 * Resets client-side state when the connection ends, so cooldowns, ability page, combat mode,
 * player data, ability states, overlays and held keys from one session do not carry into the next.
 * initialise registers the handler.
 */
package obvinix.finalpiece.registry.event;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_310;
import net.minecraft.class_634;

import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;
import obvinix.finalpiece.core.overlay.FpOverlaysClient;
import obvinix.finalpiece.registry.FpKeybindings;
import obvinix.finalpiece.data.FpData;

public class FpClientEvents {
    public static void initialise() {
        ClientPlayConnectionEvents.DISCONNECT.register(FpClientEvents::onDisconnect);
    }

    private static void onDisconnect(class_634 handler, class_310 minecraftClient) {
        FinalPieceClient.getCooldowns().clear();
        FinalPieceClient.setPage(0);
        FinalPieceClient.setCombatMode(false);
        // A new FpData replaces the old one rather than null, so client code reading it after
        // disconnect still gets an object.
        FinalPieceClient.setFpData(new FpData());
        ClientAbilityManager.getAbilityStates().clear();
        FpOverlaysClient.clear();
        FpKeybindings.clearHolding();
    }
}
