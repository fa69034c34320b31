/*
 * Holds a list of entity types and spawns them one at a time at the block's position, then tracks
 * each spawned entity until it is removed. The block's server ticker drives tick, which moves from
 * waiting to spawning to spawned using two flags. A removed entity takes its type off the list
 * unless it is living with method_6032 above 0. When the list is empty, the block clears its own
 * position. Only the types are saved, as ids under "types".
 */
package obvinix.finalpiece.registry.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import obvinix.finalpiece.registry.block.FpBlockEntities;

public class FpSpawnerBlockEntity extends class_2586 {
    /**
     * Types still to be defeated; the only state that is written and read.
     */
    private final List<class_1299<?>> types = new ArrayList<>();
    /**
     * Not saved, like the flags and the index, so after a reload every remaining type spawns again
     * from index 0.
     */
    private final List<class_1297> spawnedEntities = new ArrayList<>();

    private int spawnCooldown;
    private boolean spawning;
    private boolean spawned;
    /**
     * Next slot in types to spawn. It also counts the spawned types still on the list, which is
     * why removals decrement it.
     */
    private int currentSpawnIndex;

    public FpSpawnerBlockEntity(class_2338 pos, class_2680 state) {
        super(FpBlockEntities.FP_SPAWNER, pos, state);
    }

    public void tick(class_3218 world) {
        // An empty list, whether every type was cleared or none were loaded, makes the block clear
        // its own position through method_22352.
        if (types.isEmpty()) {
            world.method_22352(field_11867, false);
            return;
        }

        if (!spawning && !spawned) {
            // Waits until the game rule field_19390 is on and method_8604 finds an entity within
            // 50 of the block.
            if (world.method_64395().method_8355(class_1928.field_19390) &&
                    world.method_8604(field_11867.method_10263(), field_11867.method_10264(), field_11867.method_10260(), 50, null) != null) {
                spawning = true;
            }
        } else if(spawning && !spawned) {
            if (spawnCooldown > 0) {
                spawnCooldown--;
            } else {
                // Trace for types [A, B]: A spawns on the first spawning tick, and the cooldown
                // then takes 10 ticks. B spawns on the 12th tick. On the 23rd, the index equals
                // the size, so spawned becomes true and no more spawns happen.
                if (types.size() <= currentSpawnIndex) {
                    spawned = true;
                } else {
                    var entityType = types.get(currentSpawnIndex);
                    var entity = entityType.method_47821(world, field_11867, class_3730.field_16469);
                    // A null result is not tracked, but the index still advances past that type.
                    if (entity != null) {
                        spawnedEntities.add(entity);
                    }
                    currentSpawnIndex++;
                    spawnCooldown = 10;
                }
            }
        }

        var spawnedEntitiesIterator = spawnedEntities.iterator();
        while (spawnedEntitiesIterator.hasNext()) {
            var entity = spawnedEntitiesIterator.next();
            // Removed entities leave tracking. A living one with method_6032 above 0 keeps its
            // type on the list.
            if (entity.method_31481()) {
                spawnedEntitiesIterator.remove();
                if (entity instanceof class_1309 living && living.method_6032() > 0) continue;
                // Removes one matching entry, so duplicate types need one kill each. That entry was
                // spawned, so it stood before the index, which steps back with the list.
                types.remove(entity.method_5864());
                currentSpawnIndex--;
            }
        }
    }

    @Override
    public void method_11012() {
        super.method_11012();
        // When the block entity is removed, each entity it spawned is removed too, through
        // method_31472.
        spawnedEntities.forEach(class_1297::method_31472);
    }

    @Override
    protected void method_11007(class_11372 view) {
        // The same id codec, field_25139, is used for writing here and for reading below.
        var typeList = view.method_71467("types", class_2960.field_25139);
        types.forEach(type -> typeList.method_71484(class_7923.field_41177.method_10221(type)));
        super.method_11007(view);
    }

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);

        // The static registry, as a chunk's block entities are read before they have a world.
        var typeRegistry = class_7923.field_41177;
        var typeList = view.method_71435("types", class_2960.field_25139);
        // Ids missing from the registry are skipped. Loaded types are appended to whatever the
        // list already holds.
        typeList.ifPresent(list -> list.forEach(id -> typeRegistry.method_46746(class_5321.method_29179(class_7924.field_41266, id))
                .ifPresent(type -> types.add(type.comp_349()))));
    }
}
