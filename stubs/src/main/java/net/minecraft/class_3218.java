// Stand-in for Minecraft's ServerWorld (the server's world: its server, saved data and entities, game rules and particles).
package net.minecraft;

import java.nio.file.Path;
import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.impl.client.particle.ClientParticleManager;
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
        // Only entities and block entities tick here, while the game's world tick also advances
        // time and weather and ticks chunks.
        ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(this);
        tickEntities();
        tickBlockEntities();
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    /** Writes each entity but the players into the file, as {"entities": [its own data with "id", its type's id]}. */
    public void saveEntities(Path file) {
        class_2499 saved = new class_2499();
        for (class_1297 entity : getEntityList()) {
            if (!(entity instanceof class_1657)) {
                class_2487 nbt = new class_2487();
                nbt.method_10582("id", entity.method_5864().getId().toString());
                entity.method_5647(new class_11372(nbt));
                saved.add(nbt);
            }
        }
        class_2487 root = new class_2487();
        root.method_10566("entities", saved);
        class_26.writeFile(file, root);
    }

    /** Adds back each entity saved in the file: made by the type its id names (if still registered), then read by its own read. */
    public void loadEntities(Path file) {
        class_2487 root = class_26.readFile(file);
        for (class_2520 element : root == null ? new class_2499() : root.method_68569("entities")) {
            class_2487 nbt = (class_2487) element;
            class_2960 id = class_2960.method_60654(nbt.method_68564("id", ""));
            class_1297 entity = class_7923.field_41177.containsId(id) ? class_7923.field_41177.get(id).method_5883(this, class_3730.LOAD) : null;
            if (entity != null) {
                entity.method_5651(new class_11368(nbt));
                addEntity(entity);
            }
        }
    }

    /**
     * Sends the particles to the players in this world near enough (within 32 blocks, or 512 when
     * forced) and answers how many they were; the client's own player gets them in its particle
     * manager, as the game's client does with the particle packet.
     */
    public <T extends class_2394> int method_14199(T effect, boolean force, boolean important, double x, double y, double z,
            int count, double deltaX, double deltaY, double deltaZ, double speed) {
        double range = force ? 512 : 32;
        int players = 0;
        for (class_1297 entity : getEntityList()) {
            if (entity instanceof class_3222 player && player.method_19538().method_1022(new class_243(x, y, z)) <= range) {
                players++;
                class_746 local = class_310.method_1551().field_1724;
                if (local != null && local.method_5667().equals(player.method_5667())) {
                    addClientParticles(effect, x, y, z, count, deltaX, deltaY, deltaZ, speed);
                }
            }
        }
        return players;
    }

    /** No count: one particle moving by delta times speed; else count particles spread by delta around the point. */
    private static void addClientParticles(class_2394 effect, double x, double y, double z,
            int count, double deltaX, double deltaY, double deltaZ, double speed) {
        if (count == 0) {
            ClientParticleManager.addParticle(effect, x, y, z, deltaX * speed, deltaY * speed, deltaZ * speed);
            return;
        }
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            ClientParticleManager.addParticle(effect, x + random.nextGaussian() * deltaX, y + random.nextGaussian() * deltaY,
                    z + random.nextGaussian() * deltaZ, random.nextGaussian() * speed, random.nextGaussian() * speed, random.nextGaussian() * speed);
        }
    }
}
