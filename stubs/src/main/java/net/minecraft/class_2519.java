// Stand-in for Minecraft's NbtString (a saved string).
package net.minecraft;

import java.util.Optional;

public final class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) {
        this.value = value;
    }

    public static class_2519 method_23256(String value) {
        return new class_2519(value);
    }

    @Override
    public Optional<String> method_68658() {
        return Optional.of(value);
    }

    /** The text of a serialized form that is a String or an NbtString (used by the string codecs). */
    static String textOf(Object serialized) {
        return serialized instanceof class_2519 string ? string.value : (String) serialized;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2519 s && s.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // Quotes inside the value are not escaped here, unlike Minecraft's quoted form.
        return "\"" + value + "\"";
    }
}
