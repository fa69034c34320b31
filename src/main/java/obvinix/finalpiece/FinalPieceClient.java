/*
 * Sets up the client side and holds client-wide static state: the current FpData, the cooldown
 * tracker, a combat-mode flag and the page of active abilities shown. onInitializeClient registers
 * keybindings, client networking, the client ability manager, events, block, entity and particle
 * client parts, overlays, camera shake and the combat HUD. Other client code reads and replaces
 * this state through the static accessors. getMaxPage works out the last page from the number of
 * chosen active abilities.
 */
package obvinix.finalpiece;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

import org.jetbrains.annotations.NotNull;

import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;
import obvinix.finalpiece.core.camerashake.CameraShakeClient;
import obvinix.finalpiece.core.cooldown.SimpleCooldowns;
import obvinix.finalpiece.core.overlay.FpOverlaysClient;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.gui.hud.CombatHud;
import obvinix.finalpiece.registry.FpKeybindings;
import obvinix.finalpiece.registry.block.FpBlocks;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.event.FpClientEvents;
import obvinix.finalpiece.registry.particle.FpParticles;
import obvinix.finalpiece.registry.payload.listener.FpClientNetworking;

public class FinalPieceClient implements ClientModInitializer {

	/**
	 * Filled in the static block so the getter returns an object before any data arrives;
	 * setFpData swaps in a whole new instance.
	 */
	private static @NotNull FpData fpData;
	private static @NotNull SimpleCooldowns cooldowns;
	private static boolean combatMode;
	/**
	 * Nothing here clamps the page; getMaxPage gives the highest index the chosen actives fill.
	 */
	private static int page;

	static {
		fpData = new FpData();
		cooldowns = new SimpleCooldowns();
	}

	@Override
	public void onInitializeClient() {
		FpKeybindings.initialise();
		FpClientNetworking.initialise();
		ClientAbilityManager.initialise();
		FpClientEvents.initialise();
		FpBlocks.initialiseClient();
		FpEntities.initialiseClient();
		FpParticles.initialiseClient();
		FpOverlaysClient.initialise();
		CameraShakeClient.initialise();
		// addLast places the combat HUD after the HUD elements already registered.
		HudElementRegistry.addLast(FinalPiece.id("combat_hud"), new CombatHud());
	}

	public static @NotNull FpData getFpData() {
		return fpData;
	}

	public static void setFpData(@NotNull FpData fpData) {
		FinalPieceClient.fpData = fpData;
	}

	public static @NotNull SimpleCooldowns getCooldowns() {
		return cooldowns;
	}

	public static void setCooldowns(@NotNull SimpleCooldowns cooldowns) {
		FinalPieceClient.cooldowns = cooldowns;
	}

	public static boolean isCombatMode() {
		return combatMode;
	}

	public static void setCombatMode(boolean combatMode) {
		FinalPieceClient.combatMode = combatMode;
	}

	public static int getPage() {
		return page;
	}

	public static void setPage(int page) {
		FinalPieceClient.page = page;
	}

	/**
	 * Gives the last zero-based page with five actives per page: length / 5, less one when length
	 * is a nonzero multiple of 5. For example, 0 or 5 actives give 0, 6 gives 1, and 10 gives 1.
	 */
	public static int getMaxPage() {
		int length = fpData.getPlayerData().getChosenActives().size();
		int maxPage = length / 5;
		if (maxPage != 0 && (length % 5 == 0)) {
			maxPage--;
		}
		return maxPage;
	}
}
