// Stand-in for Minecraft's MinecraftClient (the one client: its player, world, screen, options, window size and ticks).
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.impl.client.particle.ClientParticleManager;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    /** The server of this single-player game, set by the start. */
    public MinecraftServer integratedServer;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    /** The size of the game window in GUI pixels. */
    public int windowWidth = 480;
    public int windowHeight = 270;
    /** The camera of the frames this client renders. */
    public final class_4184 camera = new class_4184();
    private final class_9779 renderTickCounter = new class_9779();
    /** Where the frames draw the world and the hand; drawing does nothing. */
    public class_4597 vertexConsumers = layer -> new class_4588() { };
    /** What the last frame's HUD and screen drew. */
    public class_332 frame;
    private class_1007 playerRenderer;
    private class_634 networkHandler;

    public class_310() {
        instance = this;
    }

    /** The client made last; one is made on first use if there is none. */
    public static class_310 method_1551() {
        if (instance == null) {
            // Makes a client on demand, while the game's getInstance only returns the client made
            // at startup.
            new class_310();
        }
        return instance;
    }

    /** Paused while a screen that pauses the game is open. */
    public boolean method_1493() {
        // This asks the screen directly, while the game sets its paused flag each frame and pauses
        // only in single player.
        return this.field_1755 != null && this.field_1755.method_25421();
    }

    /** Opens a screen (laid out at the window size), or closes the current one with null. */
    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.init(this, this.windowWidth, this.windowHeight);
        }
    }

    /** One client tick: unless the game is paused, the world's entities and the particles tick. */
    public void tick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (this.field_1687 != null && !this.method_1493()) {
            this.field_1687.tickEntities();
            ClientParticleManager.tick();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * One frame: the camera (always in first person), the player's arm at full light when the main hand is empty,
     * the HUD, then the open screen. Drawing itself does nothing; widgets are laid out, and the frame keeps what
     * the HUD and the screen drew.
     */
    public void render(int mouseX, int mouseY) {
        if (this.field_1724 != null) {
            this.camera.method_19321(this.field_1687, this.field_1724, false, false, 1.0F);
            if (this.field_1724.method_6047().method_7960()) {
                if (this.playerRenderer == null) {
                    this.playerRenderer = new class_1007(new class_5617.class_5618());
                }
                this.playerRenderer.renderRightArm(new class_4587(), this.vertexConsumers, 0xF000F0, this.field_1724.method_52814().comp_1626());
            }
        }
        class_332 context = new class_332(this);
        this.frame = context;
        HudElementRegistry.renderAll(context, this.renderTickCounter);
        if (this.field_1755 != null) {
            this.field_1755.method_25394(context, mouseX, mouseY, 1.0F);
        }
    }

    /** Enters a world as the given player, which is added to it. */
    public void joinWorld(class_638 world, class_746 player) {
        this.field_1687 = world;
        this.field_1724 = player;
        this.networkHandler = new class_634();
        world.addEntity(player);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(this.networkHandler, ClientPlayNetworking.getSender(), this);
    }

    /** Leaves the world: the disconnect event fires and world, player, particles and screen are cleared. */
    public void disconnect() {
        if (this.networkHandler == null) {
            return;
        }
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this.networkHandler, this);
        this.networkHandler = null;
        ClientParticleManager.clear();
        this.field_1687 = null;
        this.field_1724 = null;
        this.field_1755 = null;
    }
}
