// Stand-in for Minecraft's ServerWorld (the server's world: its server, saved data, game rules and particles).
package net.minecraft;

import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;
    private final class_1928 gameRules = new class_1928();

    /** A world of the server whose saved data lives in the given directory. */
    public class_3218(MinecraftServer server, Path dataDirectory) {
        super(false, new class_5455());
        this.server = server;
        this.persistentStateManager = new class_26(dataDirectory);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }

    public class_1928 method_64395() {
        return gameRules;
    }

    /** One world tick, between Fabric's start and end world tick events: entities, then block entities. */
    public void tick() {
        ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(this);
        tickEntities();
        tickBlockEntities();
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    /**
     * The stand-in client shows no server particles; like the game, this answers how many players in
     * this world were near enough to be sent them (within 32 blocks, or 512 when forced).
     */
    public <T extends class_2394> int method_14199(T effect, boolean force, boolean important, double x, double y, double z,
            int count, double deltaX, double deltaY, double deltaZ, double speed) {
        double range = force ? 512 : 32;
        int players = 0;
        for (class_1297 entity : getEntityList()) {
            if (entity instanceof class_3222 player && player.method_19538().method_1022(new class_243(x, y, z)) <= range) {
                players++;
            }
        }
        return players;
    }
}
