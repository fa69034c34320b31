// Stand-in for Minecraft's DataTracker (an entity's tracked values; setting one tells the entity).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1297 owner;
    private final Map<class_2940<?>, Object> values;

    private class_2945(class_1297 owner, Map<class_2940<?>, Object> values) {
        this.owner = owner;
        this.values = values;
    }

    /** A new key; the class it is declared for is not needed by this stand-in. */
    public static <T> class_2940<T> method_12791(Class<?> entityClass, class_2941<T> handler) {
        return new class_2940<>(NEXT_ID.getAndIncrement(), handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data)) {
            throw new IllegalArgumentException("Unknown " + data + " for " + owner);
        }
        return (T) values.get(data);
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        method_49743(data, value, false);
    }

    /** Stores the value and tells the owner when it changed, or always when forced. */
    public <T> void method_49743(class_2940<T> data, T value, boolean force) {
        if (!values.containsKey(data)) {
            throw new IllegalArgumentException("Unknown " + data + " for " + owner);
        }
        Object old = values.put(data, value);
        if (force || !Objects.equals(old, value)) {
            owner.onTrackedDataSet(data);
        }
    }

    // Stand-in for Minecraft's DataTracker.Builder (collects the values an entity tracks, with their first values).
    public static class class_9222 {
        private final class_1297 owner;
        private final Map<class_2940<?>, Object> values = new LinkedHashMap<>();

        public class_9222(class_1297 owner) {
            this.owner = owner;
        }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (values.containsKey(data)) {
                throw new IllegalArgumentException("Duplicate " + data + " for " + owner.getClass().getName());
            }
            values.put(data, value);
            return this;
        }

        public class_2945 build() {
            return new class_2945(owner, values);
        }
    }
}
