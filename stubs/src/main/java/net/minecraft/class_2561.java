// Stand-in for Minecraft's Text (a literal or a translation key, with appended parts).
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message, class_5348 {
    /** The text as a plain string: literals as written, a translation as its fallback or else its key. */
    @Override
    String getString();

    class_5250 method_27661();

    static class_5250 method_43473() {
        return new class_5250("", null, null);
    }

    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, null);
    }

    static class_5250 method_48321(String key, String fallback) {
        return new class_5250(null, key, fallback);
    }
}
