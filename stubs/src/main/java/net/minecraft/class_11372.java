// Stand-in for Minecraft's WriteView (saving into an NBT compound: plain values, values through their codecs, lists).
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_11372 {
    final class_2487 nbt;

    public class_11372(class_2487 nbt) {
        this.nbt = nbt;
    }

    public class_2487 getNbt() {
        return nbt;
    }

    public void method_71465(String key, int value) {
        nbt.method_10569(key, value);
    }

    public <T> void method_71468(String key, Codec<T> codec, T value) {
        nbt.method_10566(key, toNbt(codec.encode(value)));
    }

    /** A list stored under the key, filled through the returned appender. */
    public <T> ListAppender<T> method_71467(String key, Codec<T> codec) {
        class_2499 list = new class_2499();
        nbt.method_10566(key, list);
        return new ListAppender<>(list, codec);
    }

    /** The NBT element for what a codec encoded: elements as they are, strings and ints wrapped. */
    static class_2520 toNbt(Object encoded) {
        if (encoded instanceof class_2520 element) {
            return element;
        }
        if (encoded instanceof String string) {
            return class_2519.method_23256(string);
        }
        if (encoded instanceof Integer number) {
            return new class_2520.IntValue(number);
        }
        // Other encoded values throw here; the game encodes through NbtOps and reports a failed
        // encode instead.
        throw new IllegalArgumentException("Cannot store " + encoded + " as NBT");
    }

    // Adds values, each encoded by the list's codec, to the end of a saved list.
    public static final class ListAppender<T> {
        private final class_2499 list;
        private final Codec<T> codec;

        private ListAppender(class_2499 list, Codec<T> codec) {
            this.list = list;
            this.codec = codec;
        }

        public void method_71484(T value) {
            list.add(toNbt(codec.encode(value)));
        }
    }
}
