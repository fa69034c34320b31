// Stand-in for Minecraft's NbtCompound (saved elements by name, kept in insertion order).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;

public class class_2487 implements class_2520 {
    /** Compounds are their own saved form: encoding and decoding hand the compound back. */
    public static final Codec<class_2487> field_25128 = Codec.of(compound -> compound, serialized -> (class_2487) serialized);

    /**
     * The game's compound keeps its keys in a hash map, so their order is not kept; this stub
     * keeps insertion order.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** The element under the key, or null. */
    public class_2520 get(String key) {
        return entries.get(key);
    }

    public Set<String> getKeys() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    Map<String, class_2520> entries() {
        return entries;
    }

    /** Stores the element and returns the one it replaced, or null. */
    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element);
    }

    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    public void method_10569(String key, int value) {
        entries.put(key, new IntValue(value));
    }

    /** The int under the key, or the fallback when there is no int there. */
    public int method_68083(String key, int fallback) {
        return entries.get(key) instanceof IntValue number ? number.value() : fallback;
    }

    /** The string under the key, or the fallback when there is no string there. */
    public String method_68564(String key, String fallback) {
        class_2520 element = entries.get(key);
        return element == null ? fallback : element.method_68658().orElse(fallback);
    }

    public Optional<class_2487> method_10562(String key) {
        class_2520 element = entries.get(key);
        return element == null ? Optional.empty() : element.method_68571();
    }

    /** The compound under the key, or a new empty one. */
    public class_2487 method_68568(String key) {
        return method_10562(key).orElseGet(class_2487::new);
    }

    /** The list under the key, or a new empty one. */
    public class_2499 method_68569(String key) {
        return entries.get(key) instanceof class_2499 list ? list : new class_2499();
    }

    public void method_68561(BiConsumer<String, class_2520> action) {
        entries.forEach(action);
    }

    @Override
    public Optional<class_2487> method_68571() {
        return Optional.of(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
