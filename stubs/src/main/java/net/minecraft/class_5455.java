// Stand-in for Minecraft's DynamicRegistryManager (the registries a world uses, found by their keys).
package net.minecraft;

public class class_5455 implements class_7225.class_7874 {
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> registryKey) {
        class_2378<E> registry = class_7923.byKey(registryKey);
        if (registry == null) {
            throw new IllegalStateException("Missing registry " + registryKey);
        }
        return registry;
    }

    @Override
    public <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryKey) {
        return method_30530(registryKey);
    }

    /** The entry under the key; a data-driven registry (damage types) makes one for a new key. */
    public <T> class_6880.class_6883<T> method_66874(class_5321<T> key) {
        class_2378<T> registry = class_7923.byKey(class_5321.ofRegistry(key.getRegistry()));
        if (registry == null) {
            throw new IllegalStateException("Missing registry " + key.getRegistry());
        }
        return registry.getOrCreateEntry(key);
    }
}
