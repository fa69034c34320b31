// Stand-in for Minecraft's LazyEntityReference (an entity known by UUID, looked up in a world when needed).
package net.minecraft;

import java.util.UUID;

public final class class_10583<T extends class_1297> {
    private final UUID uuid;
    private T entity;

    public class_10583(T entity) {
        this.uuid = entity.method_5667();
        this.entity = entity;
    }

    public class_10583(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    /** The entity, from the cache while it is still in a world, else looked up by UUID; null if none of that class is found. */
    public T method_66255(class_1937 world, Class<T> type) {
        if (entity != null && !entity.method_31481()) {
            return entity;
        }
        class_1297 found = world.method_66347(uuid);
        entity = type.isInstance(found) ? type.cast(found) : null;
        return entity;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_10583<?> other && other.uuid.equals(uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}
