// Stand-in for Minecraft's single-player game: an integrated server with one world and one operator player joined on the client.
package net.minecraft.client.main;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.loader.stub.FabricLoaderStub;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public class SinglePlayer {
    public static final String PLAYER_NAME = "Player";

    public final MinecraftServer server;
    public final class_310 client;
    /** The player on the server; a new object after each respawn. */
    public class_3222 player;
    private int messagesRead;

    /**
     * Runs the mod's main and client entry points (once per process), starts the integrated
     * server on the world saved in worldDir and joins the player, client first.
     */
    public SinglePlayer(Path worldDir) {
        FabricLoaderStub.initialize();
        this.server = new MinecraftServer(worldDir);
        this.server.start();
        this.client = class_310.method_1551();
        this.client.integratedServer = this.server;
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + PLAYER_NAME).getBytes(StandardCharsets.UTF_8));
        class_638 world = new class_638(this.server.method_30002().method_30349());
        this.client.joinWorld(world, new class_746(world, PLAYER_NAME, uuid));
        this.player = this.server.method_3760().connect(PLAYER_NAME, uuid);
    }

    /** Runs a chat command (with or without its slash) as the player and returns its result. */
    public int command(String command) {
        return this.server.getCommandManager().execute(this.player.getCommandSource(), command.startsWith("/") ? command.substring(1) : command);
    }

    /** The chat and command feedback the player got since the last call. */
    public String readMessages() {
        StringBuilder text = new StringBuilder();
        var messages = this.player.getReceivedMessages();
        for (; this.messagesRead < messages.size(); this.messagesRead++) {
            text.append(messages.get(this.messagesRead).getString()).append('\n');
        }
        return text.toString();
    }

    /** Presses or releases the key binding with this translation key, e.g. key.finalpiece.first_ability. */
    public void key(String translationKey, boolean pressed) {
        class_304 binding = class_304.byTranslationKey(translationKey);
        if (binding == null) throw new IllegalArgumentException("No key binding " + translationKey);
        if (pressed) binding.press();
        else binding.release();
    }

    /**
     * Advances client and server by the given ticks (20 ticks are one second), rendering a frame
     * after each. A dead player is respawned first, as if Respawn were clicked on the death screen.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            if (!this.player.method_5805()) {
                this.player = this.server.method_3760().respawnPlayer(this.player, false);
            }
            this.client.tick();
            this.server.tick();
            this.client.render(0, 0);
        }
    }

    /** Leaves the world and stops the server, which saves it. */
    public void stop() {
        this.client.disconnect();
        this.server.stop();
    }
}
