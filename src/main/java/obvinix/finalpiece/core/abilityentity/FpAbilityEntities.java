/*
 * Keeps a global set of active ability entities and drives them at the end of every server tick
 * once initialise has registered the handlers. spawnEntity adds an entity and fires onSpawn. Each
 * tick, an entity that overlaps any class_1309 gets onHit and then onEntityHit for one target;
 * otherwise a block collision gives onHit and then onBlockHit. Then a canceled entity is removed
 * and gets onStop, while any other runs onTick, moves by its velocity and counts up its tick.
 * Stopping the server clears the set.
 */
package obvinix.finalpiece.core.abilityentity;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1309;
import net.minecraft.server.MinecraftServer;

public class FpAbilityEntities {
	/**
	 * HashSet has no fixed iteration order, so the order in which entities are handled within one
	 * tick is unspecified.
	 */
	private static final Set<FpAbilityEntity> entities = new HashSet<>();

	public static void initialise() {
		ServerTickEvents.END_SERVER_TICK.register(FpAbilityEntities::onEndServerTick);
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> entities.clear());
	}

	private static void onEndServerTick(MinecraftServer minecraftServer) {
		// A copy, so a hook may spawn another entity; that one is ticked from the next tick.
		for (FpAbilityEntity entity : List.copyOf(entities)) {
			// Hits are checked before the cancel flag, so a hook that calls setCanceled while
			// hitting ends the entity in this same tick, before it moves.
			List<class_1309> collidingEntities = entity.getCollidingEntities();
			if (!collidingEntities.isEmpty()) {
				class_1309 closest = collidingEntities.stream()
						.min(Comparator.comparingDouble(target -> target.method_19538().method_1022(entity.getPos()))).get();
				entity.onHit();
				entity.onEntityHit(closest);
			} else if (entity.collidesWithBlock()) {
				entity.onHit();
				entity.onBlockHit();
			}
			if (entity.isCanceled()) {
				entities.remove(entity);
				entity.onStop();
			} else {
				entity.onTick();
				// The move comes after onTick, so onTick sees the position from before this tick's
				// step.
				entity.setPos(entity.getPos().method_1019(entity.getVelocity()));
				entity.setTick(entity.getTick() + 1);
			}
		}
	}

	public static void spawnEntity(FpAbilityEntity entity) {
		// FpAbilityEntity does not override equals, so this only rejects the same instance, and
		// onSpawn never fires twice for it.
		if (entities.contains(entity)) return;
		entities.add(entity);
		entity.onSpawn();
	}
}
