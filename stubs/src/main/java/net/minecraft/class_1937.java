// Stand-in for Minecraft's World (entities in insertion order and block states in a map; where nothing is set, stone below y = 0 as ground and air from 0 up).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1936 {
    /**
     * Fixed for every world here; in Minecraft the dimension type sets the bottom and the height.
     */
    private static final int BOTTOM_Y = -64;
    private static final int HEIGHT = 384;
    /** The face of a block that a ray enters by stepping along x, y or z, towards - and towards +. */
    private static final class_2350[][] ENTERED_FACES = {{class_2350.EAST, class_2350.WEST}, {class_2350.field_11036, class_2350.field_11033}, {class_2350.SOUTH, class_2350.NORTH}};

    public final boolean field_9236;
    private final class_5455 registryManager;
    private final class_5819 random = class_5819.method_43047();
    private final Map<Integer, class_1297> entitiesById = new LinkedHashMap<>();
    private final Map<UUID, class_1297> entitiesByUuid = new HashMap<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<class_3414, Integer> soundCounts = new HashMap<>();

    protected class_1937(boolean isClient, class_5455 registryManager) {
        this.field_9236 = isClient;
        this.registryManager = registryManager;
    }

    /** Adds the entity (it stays in the world until removed); false when one with its UUID is already here. */
    public boolean addEntity(class_1297 entity) {
        if (entitiesByUuid.containsKey(entity.method_5667())) {
            return false;
        }
        entitiesById.put(entity.getId(), entity);
        entitiesByUuid.put(entity.method_5667(), entity);
        return true;
    }

    public boolean method_8649(class_1297 entity) {
        return addEntity(entity);
    }

    public void removeEntity(class_1297 entity) {
        if (entitiesById.get(entity.getId()) == entity) {
            entitiesById.remove(entity.getId());
            entitiesByUuid.remove(entity.method_5667());
        }
    }

    public class_1297 getEntityById(int id) {
        return entitiesById.get(id);
    }

    public class_1297 method_66347(UUID uuid) {
        return entitiesByUuid.get(uuid);
    }

    /** A copy of the entities, in the order they were added. */
    public List<class_1297> getEntityList() {
        return new ArrayList<>(entitiesById.values());
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entitiesById.values()) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box)) {
                T cast = type.cast(entity);
                if (predicate == null || predicate.test(cast)) {
                    found.add(cast);
                }
            }
        }
        return found;
    }

    @Override
    public class_1657 method_8604(double x, double y, double z, double maxDistance, Predicate<class_1297> predicate) {
        class_1657 closest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (class_1297 entity : entitiesById.values()) {
            if (entity instanceof class_1657 player && (predicate == null || predicate.test(player))) {
                double dx = player.method_23317() - x;
                double dy = player.method_23318() - y;
                double dz = player.method_23321() - z;
                double distance = dx * dx + dy * dy + dz * dz;
                if (distance < best) {
                    best = distance;
                    closest = player;
                }
            }
        }
        return closest;
    }

    /** Ticks each entity still in this world (a copy of the list, so entities may come and go meanwhile). */
    public void tickEntities() {
        for (class_1297 entity : getEntityList()) {
            if (!entity.method_31481() && entity.method_37908() == this) {
                entity.resetLastPosition();
                entity.method_5773();
            }
        }
    }

    /** Ticks each block entity whose block gives a ticker for it. */
    public void tickBlockEntities() {
        for (class_2586 blockEntity : new ArrayList<>(blockEntities.values())) {
            if (!blockEntity.isRemoved() && method_8320(blockEntity.getPos()).method_26204() instanceof class_2343 provider) {
                tickBlockEntity(provider, blockEntity, blockEntity.getType());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickBlockEntity(class_2343 provider, class_2586 blockEntity, class_2591<T> type) {
        class_2680 state = method_8320(blockEntity.getPos());
        class_5558<T> ticker = provider.method_31645(this, state, type);
        if (ticker != null) {
            ticker.tick(this, blockEntity.getPos(), state, (T) blockEntity);
        }
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Outside the height range this still gives stone or air, where Minecraft gives void air.
        return blocks.getOrDefault(pos, (pos.method_10264() < 0 ? class_2246.field_10340 : class_2246.field_10124).method_9564());
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /**
     * Sets the state (air clears the entry from y = 0 up; below, it stays set, so removed ground stays
     * removed); a block entity whose block is replaced is removed, and a block that provides one gets
     * a new one. False outside the height range or when nothing changes.
     */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags are ignored: unlike Minecraft, no neighbour updates, block callbacks or client
        // updates follow a change.
        if (!isInHeightLimit(pos)) {
            return false;
        }
        pos = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        if (state.method_26215() && pos.method_10264() >= 0) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        class_2586 blockEntity = blockEntities.get(pos);
        if (blockEntity != null && old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            blockEntity.method_11012();
            blockEntity = null;
        }
        if (blockEntity != null) {
            blockEntity.setCachedState(state);
        } else if (state.method_26204() instanceof class_2343 provider) {
            class_2586 created = provider.method_10123(pos, state);
            if (created != null) {
                created.setWorld(this);
                blockEntities.put(pos, created);
            }
        }
        return true;
    }

    /** Replaces the block with air; the stand-in has no loot, so nothing drops. */
    @Override
    public boolean method_22352(class_2338 pos, boolean drop) {
        if (method_8320(pos).method_26215()) {
            return false;
        }
        // Always air here; Minecraft puts the block of the position's fluid, so a waterlogged
        // block leaves its water.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public boolean method_8505(class_1297 entity, class_2338 pos) {
        return isInHeightLimit(pos);
    }

    private boolean isInHeightLimit(class_2338 pos) {
        return pos.method_10264() >= method_31607() && pos.method_10264() < method_31607() + method_31605();
    }

    /**
     * The first block on the segment that blocks movement (cells walked in order along the ray), with
     * the face the ray entered it by (up for the block the ray starts in), or a miss at the end point.
     */
    public class_3965 raycastBlocks(class_243 start, class_243 end) {
        return raycastBlocks(start, end, null);
    }

    /** As above, but for a moving entity a block stops it only where its collision shape for that entity is not empty. */
    public class_3965 raycastBlocks(class_243 start, class_243 end, class_1297 entity) {
        double[] from = {start.field_1352, start.field_1351, start.field_1350};
        double[] delta = {end.field_1352 - from[0], end.field_1351 - from[1], end.field_1350 - from[2]};
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] next = new double[3];
        double[] across = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            cell[axis] = (int) Math.floor(from[axis]);
            step[axis] = delta[axis] > 0 ? 1 : -1;
            across[axis] = delta[axis] == 0 ? Double.MAX_VALUE : Math.abs(1.0 / delta[axis]);
            double edge = delta[axis] > 0 ? cell[axis] + 1 - from[axis] : from[axis] - cell[axis];
            next[axis] = delta[axis] == 0 ? Double.MAX_VALUE : edge * across[axis];
        }
        double t = 0;
        class_2350 side = class_2350.field_11036;
        while (t <= 1) {
            class_2338 pos = new class_2338(cell[0], cell[1], cell[2]);
            class_2680 state = method_8320(pos);
            if (entity == null ? state.method_51366() : !state.getCollisionShape(this, pos, class_3726.of(entity)).isEmpty()) {
                return new class_3965(new class_243(from[0] + delta[0] * t, from[1] + delta[1] * t, from[2] + delta[2] * t), pos, side, false);
            }
            int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[axis];
            next[axis] += across[axis];
            cell[axis] += step[axis];
            side = ENTERED_FACES[axis][step[axis] > 0 ? 1 : 0];
        }
        return new class_3965(end, class_2338.method_49638(end), side, true);
    }

    /** Sounds are not played by the stand-in, only counted. */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        soundCounts.merge(sound, 1, Integer::sum);
    }

    /** How many times the sound was played in this world. */
    public int getSoundCount(class_3414 sound) {
        return soundCounts.getOrDefault(sound, 0);
    }

    /** The stand-in has no game event listeners. */
    @Override
    public void method_33596(class_1297 entity, class_6880<class_5712> event, class_2338 pos) {
    }

    @Override
    public class_5819 method_8409() {
        return random;
    }

    @Override
    public class_5455 method_30349() {
        return registryManager;
    }

    /** The stand-in world has no biomes. */
    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) {
        // Minecraft never gives null here.
        return null;
    }

    /** Sky light only: 15 where nothing that blocks movement is above the position, else 0. */
    @Override
    public int method_22339(class_2338 pos) {
        for (int y = pos.method_10264() + 1; y < method_31607() + method_31605(); y++) {
            if (method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_51366()) {
                return 0;
            }
        }
        return 15;
    }

    @Override
    public int method_31605() {
        return HEIGHT;
    }

    @Override
    public int method_31607() {
        return BOTTOM_Y;
    }
}
