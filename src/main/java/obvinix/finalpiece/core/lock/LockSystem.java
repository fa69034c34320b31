/*
 * Keeps at most one LockContext per class_1309 in a static map. initialise must be called first to
 * hook the end-of-tick pass and to clear the map when the server stops. On each tick, every entity
 * that passes method_5805 with an uncanceled lock has its velocity scaled by that lock's
 * multiplier, and every other entry is removed.
 */
package obvinix.finalpiece.core.lock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1309;
import net.minecraft.server.MinecraftServer;

import obvinix.finalpiece.core.ability.util.Abilities;

public class LockSystem {
    /**
     * Keyed by the entity object itself. An entry lasts until it is canceled, method_5805 fails,
     * removeLock is called, or the server stops.
     */
    private static final Map<class_1309, LockContext> map = new HashMap<>();

    public static void initialise() {
        ServerTickEvents.END_SERVER_TICK.register(LockSystem::onEndServerTick);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> map.clear());
    }

    private static void onEndServerTick(MinecraftServer minecraftServer) {
        // An explicit iterator is used so that entries can be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<class_1309> iterator = map.keySet().iterator();

        while (iterator.hasNext()) {
            class_1309 entity = iterator.next();
            var ctx = map.get(entity);

            // Locked entities get their velocity scaled every tick; dead or canceled locks are dropped
            if (entity.method_5805() && !ctx.isCanceled()) {
                float multiplier = ctx.getVelocityMultiplier();
                // Vertical velocity gets half the multiplier, e.g. 0.5 keeps 50% horizontal
                // and 25% vertical speed.
                Abilities.setVelocity(entity, entity.method_18798().method_18805(multiplier, multiplier / 2, multiplier));
            } else {
                iterator.remove();
            }
        }
    }

    public static LockContext createLock(class_1309 entity) {
        // Calling this for an entity that is already locked replaces the old context, so canceling
        // the old one afterwards has no effect.
        LockContext ctx = new LockContext(entity);
        map.put(entity, ctx);
        return ctx;
    }

    public static LockContext removeLock(class_1309 entity) {
        // Returns the removed context, or null if the entity had no lock.
        return map.remove(entity);
    }

    public static LockContext getLock(class_1309 entity) {
        return map.get(entity);
    }

    public static boolean hasLock(class_1309 entity) {
        return map.containsKey(entity);
    }
}
