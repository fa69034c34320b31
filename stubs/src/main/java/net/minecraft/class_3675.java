// Stand-in for Minecraft's InputUtil (key types and key names; key codes are GLFW's, as LWJGL declares them).
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

public class class_3675 {
    private static Map<Integer, String> keyNames;

    /**
     * The name of a GLFW key code from its constant in LWJGL's GLFW class: GLFW_KEY_LEFT_ALT gives
     * "left.alt". The constants are read from the class file, since initialising GLFW would load
     * its native library.
     */
    static synchronized String keyName(int code) {
        if (keyNames == null) {
            Map<Integer, String> names = new HashMap<>();
            try (InputStream in = GLFW.class.getResourceAsStream("GLFW.class")) {
                new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
                        if (name.startsWith("GLFW_KEY_") && value instanceof Integer keyCode) {
                            names.putIfAbsent(keyCode, name.substring("GLFW_KEY_".length()).toLowerCase(Locale.ROOT).replace('_', '.'));
                        }
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            keyNames = names;
        }
        return keyNames.getOrDefault(code, "unknown");
    }

    public enum class_307 {
        field_1668;

        /** A one-character key shows that character ("Z"); any other key its translation, e.g. key.keyboard.left.alt. */
        public class_2561 getLocalizedText(int code) {
            String name = keyName(code);
            // Unlike Minecraft, which asks GLFW for the name the keyboard layout gives a key, this
            // stub uses the constant's name whatever the layout.
            if (name.length() == 1) {
                return class_2561.method_43470(name.toUpperCase(Locale.ROOT));
            }
            return class_2561.method_43471("key.keyboard." + name);
        }
    }
}
