// Stand-in for Minecraft's State (an owner with one value for each of its properties; all combinations share one table).
package net.minecraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public abstract class class_2688<O, S> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> entries;
    private final Map<Map<class_2769<?>, Comparable<?>>, S> table;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries, Map<Map<class_2769<?>, Comparable<?>>, S> table) {
        this.owner = owner;
        this.entries = Collections.unmodifiableMap(entries);
        this.table = table;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!entries.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        if (!property.values().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        }
        Map<class_2769<?>, Comparable<?>> key = new HashMap<>(entries);
        key.put(property, value);
        return table.get(key);
    }

    /** Every property of this state with its value, in the owner's property order. */
    public Map<class_2769<?>, Comparable<?>> getEntries() {
        return entries;
    }

    /** This state with the named property set to the value written as text; unchanged if either is unknown. */
    @SuppressWarnings("unchecked")
    public S withValue(String propertyName, String text) {
        for (class_2769<?> property : entries.keySet()) {
            if (property.name().equals(propertyName)) {
                Optional<? extends Comparable<?>> value = property.parse(text);
                if (value.isPresent()) {
                    Map<class_2769<?>, Comparable<?>> key = new HashMap<>(entries);
                    key.put(property, value.get());
                    return table.get(key);
                }
            }
        }
        return table.get(entries);
    }

    @Override
    public String toString() {
        if (entries.isEmpty()) {
            return String.valueOf(owner);
        }
        StringBuilder text = new StringBuilder(String.valueOf(owner)).append('[');
        boolean first = true;
        for (Map.Entry<class_2769<?>, Comparable<?>> entry : entries.entrySet()) {
            if (!first) {
                text.append(',');
            }
            // Values print with toString here; real State prints each through its property's name
            // for the value, which for enum properties is the lower-case string name, not the
            // constant's name.
            text.append(entry.getKey().name()).append('=').append(entry.getValue());
            first = false;
        }
        return text.append(']').toString();
    }
}
