// Stand-in for Minecraft's EntityType (makes entities of one kind and knows their size and spawn group).
package net.minecraft;

public class class_1299<T extends class_1297> {
    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private final class_2960 id;

    class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, class_2960 id) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
        this.id = id;
    }

    public class_4048 getDimensions() {
        return dimensions;
    }

    public class_1311 getSpawnGroup() {
        return spawnGroup;
    }

    /** The id of the key this type was built with. */
    public class_2960 getId() {
        return id;
    }

    public String method_35050() {
        return getId().getPath();
    }

    /** A new entity of this type in the world, not yet added to it; null for types that cannot be made this way. */
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory == null ? null : factory.create(this, world);
    }

    /**
     * Makes an entity standing on the middle of the block position, lets a mob initialize itself
     * for the spawn reason and adds the entity to the world.
     */
    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        T entity = method_5883(world, reason);
        if (entity == null) {
            return null;
        }
        entity.method_33574(new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5));
        entity.method_36456(world.method_8409().method_43057() * 360.0F);
        if (entity instanceof class_1308 mob) {
            mob.method_5943(world, new class_1266(), reason, null);
        }
        world.addEntity(entity);
        return entity;
    }

    @Override
    public String toString() {
        return "EntityType[" + getId() + "]";
    }

    // Stand-in for Minecraft's EntityType.EntityFactory (makes an entity of a type in a world).
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    // Stand-in for Minecraft's EntityType.Builder (collects the factory, group and size of a new type).
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private class_4048 dimensions = class_4048.changing(0.6F, 1.8F);

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.dimensions = class_4048.changing(width, height);
            return this;
        }

        /** The type; its id is the one it is registered under. */
        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, spawnGroup, dimensions, key.getValue());
        }
    }
}
