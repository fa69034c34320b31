// Stand-in for Minecraft's KeyBinding (a named key whose presses are queued; the start presses and releases it).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> BY_TRANSLATION_KEY = new HashMap<>();
    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final String category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
        BY_TRANSLATION_KEY.put(translationKey, this);
    }

    /** The binding made with this translation key, or null. */
    public static class_304 byTranslationKey(String translationKey) {
        return BY_TRANSLATION_KEY.get(translationKey);
    }

    /** The key goes down: one more press is queued and the key counts as held until release. */
    public void press() {
        this.pressed = true;
        this.timesPressed++;
    }

    public void release() {
        this.pressed = false;
    }

    public boolean method_1434() {
        return this.pressed;
    }

    /** Takes one queued press, if there is one. */
    public boolean method_1436() {
        if (this.timesPressed == 0) {
            return false;
        }
        this.timesPressed--;
        return true;
    }

    public String method_1431() {
        return this.translationKey;
    }

    public String getCategory() {
        return this.category;
    }

    public class_2561 method_16007() {
        // The key stays the one given when the binding was made, while the game's bindings can be
        // rebound in the options.
        return this.type.getLocalizedText(this.code);
    }
}
