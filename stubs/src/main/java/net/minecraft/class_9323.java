// Stand-in for Minecraft's ComponentMap (data component values by their type).
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_9323 {
    private final Map<class_9331<?>, Object> values = new LinkedHashMap<>();

    /** The component's value, or null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        return (T) values.get(type);
    }

    public boolean contains(class_9331<?> type) {
        return values.containsKey(type);
    }

    /** Sets the value (null removes it) and returns the previous one. */
    @SuppressWarnings("unchecked")
    public <T> T set(class_9331<T> type, T value) {
        return (T) (value == null ? values.remove(type) : values.put(type, value));
    }

    public Set<class_9331<?>> getTypes() {
        return Collections.unmodifiableSet(values.keySet());
    }

    public class_9323 copy() {
        class_9323 copy = new class_9323();
        copy.values.putAll(values);
        return copy;
    }
}
