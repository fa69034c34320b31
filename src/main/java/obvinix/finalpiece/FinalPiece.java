/*
 * Sets up the whole mod on the common side. onInitialize runs two fixed groups of setup calls. The
 * first registers game content: tags, sounds, particles, data components, items, blocks, payloads,
 * entities, status effects, world generation and commands. The second starts the mod's own
 * systems: abilities, ability ticking, health, server events and networking, locks, cooldowns,
 * fall-damage skipping, ability entities and overlays. The static id helper builds identifiers in
 * the MOD_ID namespace, and other classes use it, for example when an ability passes its name to
 * its constructor.
 */
package obvinix.finalpiece;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import obvinix.finalpiece.core.FpHealthManager;
import obvinix.finalpiece.core.ability.AbilityTickSystem;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.util.FallDamageSkipper;
import obvinix.finalpiece.core.abilityentity.FpAbilityEntities;
import obvinix.finalpiece.core.cooldown.ServerPlayerCooldowns;
import obvinix.finalpiece.core.lock.LockSystem;
import obvinix.finalpiece.core.overlay.FpOverlays;
import obvinix.finalpiece.core.overlay.FpOverlaysServer;
import obvinix.finalpiece.registry.FpSounds;
import obvinix.finalpiece.registry.block.FpBlockEntities;
import obvinix.finalpiece.registry.block.FpBlocks;
import obvinix.finalpiece.registry.command.FpCommands;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.FpModelLayers;
import obvinix.finalpiece.registry.entity.FpTrackedData;
import obvinix.finalpiece.registry.event.FpServerEvents;
import obvinix.finalpiece.registry.item.FpDataComponents;
import obvinix.finalpiece.registry.item.FpItemGroups;
import obvinix.finalpiece.registry.item.FpItems;
import obvinix.finalpiece.registry.particle.FpParticles;
import obvinix.finalpiece.registry.payload.FpPayloads;
import obvinix.finalpiece.registry.payload.listener.FpServerNetworking;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffects;
import obvinix.finalpiece.registry.tag.FpTags;
import obvinix.finalpiece.registry.world.gen.FpWorldGeneration;

public class FinalPiece implements ModInitializer {
	/**
	 * Namespace for every identifier built by id(), so changing it changes the identifier of
	 * everything registered through that helper.
	 */
	public static final String MOD_ID = "finalpiece";
	/**
	 * Shared logger that other classes can reach through this static field.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger("FinalPiece");

	@Override
	public void onInitialize() {
		// The wall-clock start time is used only for the duration logged at the end.
		long start = System.currentTimeMillis();

		LOGGER.info("Initialising vanilla registries...");
		FpTags.initialise();
		FpSounds.initialise();
		FpParticles.initialise();
		FpDataComponents.initialise();
		FpModelLayers.initialise();
		FpItems.initialise();
		FpItemGroups.initialise();
		FpBlocks.initialise();
		FpBlockEntities.initialise();
		FpPayloads.initialise();
		FpTrackedData.initialise();
		FpEntities.initialise();
		FpStatusEffects.initialise();
		FpWorldGeneration.initialise();
		FpCommands.initialise();

		LOGGER.info("Initialising custom mod data...");
		// The mod's own systems start only after every registry call above has returned.
		FpAbilities.initialise();
		AbilityTickSystem.initialise();
		FpHealthManager.initialise();
		FpServerEvents.initialise();
		FpServerNetworking.initialise();
		ServerAbilityManager.initialise();
		LockSystem.initialise();
		ServerPlayerCooldowns.initialise();
		FallDamageSkipper.initialise();
		FpAbilityEntities.initialise();
		FpOverlays.initialise();
		FpOverlaysServer.initialise();

		// Elapsed milliseconds are divided by 1000D so the log shows seconds as a fraction, e.g.
		// 1530 ms is logged as 1.53.
		LOGGER.info("Initialisation took {} seconds", (System.currentTimeMillis() - start) / 1000D);
		LOGGER.info("You're ready to go :3");
	}

	/**
	 * Combines MOD_ID with the given path, so id("golden_hour") and id("combat_hud") share this
	 * mod's namespace.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
