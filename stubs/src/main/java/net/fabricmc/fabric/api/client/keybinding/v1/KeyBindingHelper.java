// Stand-in for Fabric API's KeyBindingHelper (keeps the key bindings mods register, in order).
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> KEY_BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // Late registration passes here; Fabric API throws.
        for (class_304 registered : KEY_BINDINGS) {
            if (registered.method_1431().equals(keyBinding.method_1431())) {
                throw new IllegalArgumentException("Key binding already registered: " + keyBinding.method_1431());
            }
        }
        KEY_BINDINGS.add(keyBinding);
        return keyBinding;
    }

    public static List<class_304> getKeyBindings() {
        return Collections.unmodifiableList(KEY_BINDINGS);
    }
}
