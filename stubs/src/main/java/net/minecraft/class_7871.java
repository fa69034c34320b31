// Stand-in for Minecraft's RegistryEntryLookup (finds registered entries by key).
package net.minecraft;

import java.util.Optional;

public interface class_7871<T> {
    Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);
}
