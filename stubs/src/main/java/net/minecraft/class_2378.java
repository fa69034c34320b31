// Stand-in for Minecraft's Registry (values by identifier in registration order, each with its registry entry).
package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2378<T> implements class_7225.class_7226<T>, Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final boolean dataDriven;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this(key, false);
    }

    /**
     * A data-driven registry is filled by data packs in the game; there are none here, so a key
     * looked up through the registry manager gets an entry of its own, holding no value.
     */
    public class_2378(class_5321<? extends class_2378<T>> key, boolean dataDriven) {
        this.key = key;
        this.dataDriven = dataDriven;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.add(id, value);
        return value;
    }

    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    private synchronized class_6880.class_6883<T> add(class_2960 id, T value) {
        // The game's registry also refuses additions once it is frozen; this stub never freezes.
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + key.getValue());
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Value registered twice in " + key.getValue() + ": " + id);
        }
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        byId.put(id, entry);
        byValue.put(value, entry);
        return entry;
    }

    public class_5321<? extends class_2378<T>> getKey() {
        return key;
    }

    /** The value's id, or null when it is not registered. */
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry == null ? null : entry.getRegistryKey().getValue();
    }

    /** The value under the id, or null. */
    public T get(class_2960 id) {
        class_6880.class_6883<T> entry = byId.get(id);
        return entry == null ? null : entry.comp_349();
    }

    public boolean containsId(class_2960 id) {
        return byId.containsKey(id);
    }

    public Optional<class_6880.class_6883<T>> getEntry(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    /** The entry of a registered value. */
    public class_6880.class_6883<T> getEntry(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        // The game's registry gives a direct entry for a value it does not hold; this stub throws.
        if (entry == null) {
            throw new IllegalStateException("Not registered in " + key.getValue() + ": " + value);
        }
        return entry;
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> valueKey) {
        return valueKey.getRegistry().equals(key.getValue()) ? getEntry(valueKey.getValue()) : Optional.empty();
    }

    /** The entry under the key; in a data-driven registry a missing key gets a new entry without a value. */
    synchronized class_6880.class_6883<T> getOrCreateEntry(class_5321<T> valueKey) {
        Optional<class_6880.class_6883<T>> entry = method_46746(valueKey);
        if (entry.isPresent()) {
            return entry.get();
        }
        if (!dataDriven || !valueKey.getRegistry().equals(key.getValue())) {
            throw new IllegalStateException("Missing " + valueKey);
        }
        class_6880.class_6883<T> created = new class_6880.class_6883<>(valueKey, null);
        byId.put(valueKey.getValue(), created);
        return created;
    }

    /** The ids in registration order. */
    public Set<class_2960> getIds() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(class_6880::comp_349).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.getValue() + "]";
    }
}
