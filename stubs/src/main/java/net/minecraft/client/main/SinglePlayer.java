// Stand-in for Minecraft's single-player game: an integrated server with one world and one operator player joined on the client.
package net.minecraft.client.main;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.loader.stub.FabricLoaderStub;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public class SinglePlayer {
    public static final String PLAYER_NAME = "Player";
    /** How far a player reaches to blocks and to entities. */
    private static final double BLOCK_REACH = 4.5;
    private static final double ENTITY_REACH = 3.0;

    public final MinecraftServer server;
    public final class_310 client;
    /** The player on the server; a new object after each respawn. */
    public class_3222 player;
    private int messagesRead;
    private int mouseX;
    private int mouseY;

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
        // Client and server step together here, with one frame per tick. In Minecraft the
        // integrated server runs on its own thread, and frames are not tied to ticks.
        for (int i = 0; i < ticks; i++) {
            if (!this.player.method_5805()) {
                this.player = this.server.method_3760().respawnPlayer(this.player, false);
            }
            this.client.tick();
            this.server.tick();
            this.client.render(this.mouseX, this.mouseY);
        }
    }

    /**
     * A left click (press and release) at this point of the open screen, in the window's GUI pixels; the mouse
     * stays there, and a frame is rendered after it. False when no screen is open.
     */
    public boolean click(int x, int y) {
        this.mouseX = x;
        this.mouseY = y;
        if (this.client.field_1755 == null) {
            return false;
        }
        this.client.field_1755.method_25402(x, y, 0);
        if (this.client.field_1755 != null) {
            this.client.field_1755.method_25406(x, y, 0);
        }
        this.client.render(x, y);
        return true;
    }

    /** What the last frame showed: the open screen, then each sprite, text and widget that the HUD and the screen drew. */
    public String screen() {
        StringBuilder text = new StringBuilder();
        class_437 screen = this.client.field_1755;
        text.append(screen == null ? "No screen is open" : "Screen " + screen.getClass().getName()).append('\n');
        if (this.client.frame != null) {
            this.client.frame.getDrawn().forEach(line -> text.append(line).append('\n'));
        }
        return text.toString();
    }

    /** Turns the player on the client and the server: yaw 0 faces south (+z), 90 west; pitch 90 looks straight down. */
    public void look(float yaw, float pitch) {
        this.client.field_1724.setRotation(yaw, pitch);
        this.player.setRotation(yaw, pitch);
    }

    /** A right click with the main-hand item: on the face of the block looked at within reach, else in the air. */
    public class_1269 use() {
        class_243 eyes = this.player.method_33571();
        class_3965 hit = this.player.method_37908().raycastBlocks(eyes, eyes.method_1019(this.lookDirection().method_1021(BLOCK_REACH)));
        // Minecraft also tries the off hand, and uses the item when the block interaction passes.
        // Here only the main hand is used, and only on the block.
        if (hit.method_17783() == class_239.class_240.BLOCK) {
            return this.player.interactBlock(class_1268.field_5808, hit.getBlockPos(), hit.method_17780());
        }
        return this.player.interactItem(class_1268.field_5808);
    }

    /** A left click on the nearest living entity looked at within reach (a block in between hides it); false when there is none. */
    public boolean attack() {
        class_243 eyes = this.player.method_33571();
        class_243 end = this.player.method_37908().raycastBlocks(eyes, eyes.method_1019(this.lookDirection().method_1021(ENTITY_REACH))).method_17784();
        class_1309 target = null;
        double nearest = Double.MAX_VALUE;
        // Only living entities count here, while Minecraft can also hit others, such as boats.
        for (class_1309 entity : this.player.method_37908().method_8390(class_1309.class, new class_238(eyes, end).method_1014(1.0),
                entity -> entity != this.player && entity.method_5805())) {
            double t = class_1675.entryFraction(eyes, end, entity.method_5829());
            if (t >= 0 && t < nearest) {
                nearest = t;
                target = entity;
            }
        }
        if (target == null) {
            return false;
        }
        this.player.attack(target);
        return true;
    }

    /** The unit vector of the player's look. */
    private class_243 lookDirection() {
        return class_243.method_1030(this.player.method_36455(), this.player.method_36454());
    }

    /** Leaves the world and stops the server, which saves it. */
    public void stop() {
        this.client.disconnect();
        this.server.stop();
    }
}
