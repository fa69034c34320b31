// Stand-in for Minecraft's RegistryEntry (a value, with its registry key when it is registered).
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    T comp_349();

    /** The key of a registered entry; empty for a value wrapped directly. */
    Optional<class_5321<T>> getKey();

    /** True when the entry is registered and its id is listed in the tag. */
    default boolean isIn(class_6862<T> tag) {
        return getKey().map(key -> key.getRegistry().equals(tag.registry().getValue()) && tag.contains(key.getValue())).orElse(false);
    }

    /** A value that belongs to no registry. */
    static <T> class_6880<T> of(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T comp_349) implements class_6880<T> {
        @Override
        public Optional<class_5321<T>> getKey() {
            return Optional.empty();
        }
    }

    /** A registered entry. */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        public class_5321<T> getRegistryKey() {
            return key;
        }

        @Override
        public Optional<class_5321<T>> getKey() {
            return Optional.of(key);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
