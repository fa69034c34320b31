// Stand-in for Minecraft's MutableText (a text whose parts and color can be changed).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String translationKey;
    private final String fallback;
    private final List<class_2561> siblings = new ArrayList<>();
    private Integer color;

    class_5250(String literal, String translationKey, String fallback) {
        this.literal = literal;
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    /** The translation key, or null for a literal text. */
    public String getTranslationKey() {
        return translationKey;
    }

    /** The RGB color set with withColor, or null. */
    public Integer getColor() {
        return color;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String literal) {
        return method_10852(class_2561.method_43470(literal));
    }

    public class_5250 method_54663(int color) {
        this.color = color & 0xFFFFFF;
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, translationKey, fallback);
        copy.siblings.addAll(siblings);
        copy.color = color;
        return copy;
    }

    @Override
    public String getString() {
        // No translation happens: a translatable text reads as its fallback, else its key, unlike
        // Minecraft, which looks the key up in the loaded language.
        StringBuilder text = new StringBuilder(literal != null ? literal : fallback != null ? fallback : translationKey);
        for (class_2561 sibling : siblings) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(t.literal, literal) && Objects.equals(t.translationKey, translationKey)
                && Objects.equals(t.fallback, fallback) && t.siblings.equals(siblings) && Objects.equals(t.color, color);
    }

    @Override
    public int hashCode() {
        return Objects.hash(literal, translationKey, fallback, siblings, color);
    }

    @Override
    public String toString() {
        // Gives the plain string, unlike Minecraft, which prints the content, siblings and style.
        return getString();
    }
}
