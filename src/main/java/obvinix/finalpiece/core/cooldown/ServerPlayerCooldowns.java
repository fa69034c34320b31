/*
 * Keeps one Cooldowns per player UUID in a static map, created on demand by getCooldowns, and
 * mirrors changes to that player's client through payloads. initialise must run to register the
 * handlers. Every server tick, each registered map is ticked and instances whose maps are empty
 * are dropped. A join resends the full map if the player has one, a disconnect forgets the bypass
 * flag, and a server stop clears every map. The bypass flag lives in a static UUID set rather than
 * in the instance, so it survives the instance being dropped when its map empties.
 */
package obvinix.finalpiece.core.cooldown;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

import obvinix.finalpiece.registry.payload.custom.s2c.cooldown.CooldownSetS2cPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.cooldown.CooldownsSyncS2cPayload;

/**
 * Implement cooldowns for {@link class_3222}<br>
 * {@link #tick()} already handled
 */
public class ServerPlayerCooldowns implements Cooldowns {
	private static final Map<UUID, ServerPlayerCooldowns> playerCooldowns = new HashMap<>();
	private static final Set<UUID> bypassingSet = new HashSet<>();

	public static void initialise() {
		ServerTickEvents.END_SERVER_TICK.register(ServerPlayerCooldowns::onEndServerTick);
		ServerLifecycleEvents.SERVER_STOPPED.register(ServerPlayerCooldowns::onServerStopped);
		ServerPlayConnectionEvents.JOIN.register(ServerPlayerCooldowns::onJoin);
		ServerPlayConnectionEvents.DISCONNECT.register(ServerPlayerCooldowns::onDisconnect);
	}

	private static void onDisconnect(class_3244 serverPlayNetworkHandler, MinecraftServer minecraftServer) {
		// Bypass ends at disconnect, but cooldowns persist across a reconnect until they run out.
		bypassingSet.remove(serverPlayNetworkHandler.field_14140.method_5667());
	}

	private static void onServerStopped(MinecraftServer minecraftServer) {
		playerCooldowns.clear();
	}

	private static void onJoin(class_3244 handler, PacketSender sender, MinecraftServer minecraftServer) {
		class_3222 player = handler.field_14140;
		UUID uuid = player.method_5667();
		// Using containsKey rather than getCooldowns keeps a join from creating an entry for a
		// player with no cooldowns.
		if (playerCooldowns.containsKey(uuid)) {
			playerCooldowns.get(uuid).sync(player);
		}
	}

	private static void onEndServerTick(MinecraftServer minecraftServer) {
		Collection<ServerPlayerCooldowns> values = playerCooldowns.values();
		values.forEach(Cooldowns::tick);
		// Once an instance is removed here, a copy kept elsewhere is no longer ticked, and
		// getCooldowns makes a fresh one.
		values.removeIf(c -> c.getMap().isEmpty());
	}

	public static ServerPlayerCooldowns getCooldowns(class_3222 player) {
		return playerCooldowns.computeIfAbsent(player.method_5667(), k -> new ServerPlayerCooldowns(player));
	}

	private final Map<String, Integer> map = new HashMap<>();
	private final MinecraftServer server;
	private final UUID playerUuid;

	/**
	 * Neither constructor registers the instance in playerCooldowns. Only getCooldowns does, and
	 * only registered instances are ticked by this class.
	 */
	public ServerPlayerCooldowns(MinecraftServer server, UUID uuid) {
		this.server = server;
		this.playerUuid = uuid;
	}

	public ServerPlayerCooldowns(class_3222 player) {
		this.server = player.method_5682();
		this.playerUuid = player.method_5667();
	}

	@Override
	public Map<String, Integer> getMap() {
		return map;
	}

	@Override
	public void set(String key, int duration) {
		Cooldowns.super.set(key, duration);
		// Bypassing players get no payload, matching the super call that stored nothing. Zero
		// durations from clear are still sent.
		if (!isBypassing()) {
			class_3222 player = getPlayer();
			// The null check lets set run while getPlayer finds no player; that player's client
			// catches up through the full sync on the next join.
			if (player != null)
				ServerPlayNetworking.send(player, new CooldownSetS2cPayload(key, duration));
		}
	}

	@Override
	public boolean isBypassing() {
		return bypassingSet.contains(playerUuid);
	}

	@Override
	public void setBypassing(boolean val) {
		if (val) bypassingSet.add(playerUuid);
		else bypassingSet.remove(playerUuid);
	}

	public void sync(class_3222 recipient) {
		ServerPlayNetworking.send(recipient, new CooldownsSyncS2cPayload(this));
	}

	public void sync() {
		// Unlike set, this sends without a null check on getPlayer, so call it only while the
		// player is online.
		sync(getPlayer());
	}

	public MinecraftServer getServer() {
		return server;
	}

	public UUID getPlayerUuid() {
		return playerUuid;
	}

	public class_3222 getPlayer() {
		return server.method_3760().method_14602(playerUuid);
	}
}
