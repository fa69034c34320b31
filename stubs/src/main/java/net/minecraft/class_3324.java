// Stand-in for Minecraft's PlayerManager (the players connected to the server).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Connects a player in the overworld as an operator: its connection is made, it joins the
     * world and the list, then Fabric's INIT and JOIN events fire.
     */
    public class_3222 connect(String name, UUID uuid) {
        class_3222 player = new class_3222(server.method_30002(), name, uuid);
        class_3244 handler = new class_3244(player);
        player.setNetworkHandler(handler);
        // Every player gets the server's operator level, while the game takes it from the operator
        // list.
        player.setPermissionLevel(server.method_3798());
        ServerPlayConnectionEvents.INIT.invoker().onPlayInit(handler, server);
        server.method_30002().addEntity(player);
        players.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, ServerPlayNetworking.getSender(player), server);
        return player;
    }

    /** Fires Fabric's DISCONNECT event, then takes the player out of the list and removes it from its world. */
    public void disconnect(class_3222 player) {
        if (!players.contains(player)) {
            return;
        }
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.getNetworkHandler(), server);
        players.remove(player);
        player.removeFromWorld();
    }

    /**
     * Hook: respawns a player as the game does: a new player object on the same connection takes
     * the old one's place in the world and the list (keeping its permission level and messages),
     * then Fabric's AFTER_RESPAWN fires; {@code alive} is false after a death.
     */
    public class_3222 respawnPlayer(class_3222 oldPlayer, boolean alive) {
        // The new player starts fresh in the overworld, while the game copies the old player's
        // data into it.
        class_3222 player = new class_3222(server.method_30002(), oldPlayer.method_5820(), oldPlayer.method_5667());
        class_3244 handler = oldPlayer.getNetworkHandler();
        handler.field_14140 = player;
        player.setNetworkHandler(handler);
        player.setPermissionLevel(oldPlayer.getPermissionLevel());
        player.getReceivedMessages().addAll(oldPlayer.getReceivedMessages());
        oldPlayer.method_37908().removeEntity(oldPlayer);
        server.method_30002().addEntity(player);
        players.set(players.indexOf(oldPlayer), player);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, player, alive);
        return player;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }
}
