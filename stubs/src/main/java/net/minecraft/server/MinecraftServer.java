// Stand-in for Minecraft's MinecraftServer (an integrated server with one world, its players and commands, ticked by hand).
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

public class MinecraftServer {
    private static final int OP_PERMISSION_LEVEL = 4;
    private static final String ENTITIES_FILE = "entities.dat";

    private final Path worldDir;
    private class_3218 overworld;
    private class_3324 playerManager;
    private class_2170 commandManager;
    private int ticks;

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
    }

    /**
     * Makes the overworld (saved data under <world>/data, its entities back from <world>/entities.dat),
     * the player manager and the commands, between the starting and started events.
     */
    public void start() {
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        // Only the overworld exists here, while Minecraft also loads the Nether and the End.
        overworld = new class_3218(this, worldDir.resolve("data"));
        overworld.loadEntities(worldDir.resolve(ENTITIES_FILE));
        playerManager = new class_3324(this);
        commandManager = new class_2170(class_2170.class_5364.INTEGRATED, new class_7157(overworld.method_30349()));
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /** One tick: Fabric's start event, the world's tick, then the end event. */
    public void tick() {
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        overworld.tick();
        ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Disconnects every player and saves the world's data and entities, between the stopping and stopped events. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 player : new ArrayList<>(playerManager.method_14571())) {
            playerManager.disconnect(player);
        }
        // This saves only on stop, while Minecraft also autosaves while running.
        overworld.method_17983().save();
        overworld.saveEntities(worldDir.resolve(ENTITIES_FILE));
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    public int getTicks() {
        return ticks;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 getCommandManager() {
        return commandManager;
    }

    public int method_3798() {
        return OP_PERMISSION_LEVEL;
    }
}
