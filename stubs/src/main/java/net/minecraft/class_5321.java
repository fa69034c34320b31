// Stand-in for Minecraft's RegistryKey (the id of a value together with the id of its registry).
package net.minecraft;

public final class class_5321<T> {
    private static final class_2960 ROOT = class_2960.method_60655("minecraft", "root");

    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        // Keys are never interned, unlike Minecraft's, so compare keys with equals, not ==.
        return new class_5321<>(registry.value, value);
    }

    /** The key naming a registry itself. */
    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 id) {
        return new class_5321<>(ROOT, id);
    }

    public class_2960 getValue() {
        return value;
    }

    /** The id of the registry this key belongs to. */
    public class_2960 getRegistry() {
        return registry;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> key && key.registry.equals(registry) && key.value.equals(value);
    }

    @Override
    public int hashCode() {
        return registry.hashCode() * 31 + value.hashCode();
    }

    @Override
    public String toString() {
        return "RegistryKey[" + registry + " / " + value + "]";
    }
}
