// Stand-in for Minecraft's ReadView (reading back from an NBT compound what a WriteView saved).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_11368 {
    final class_2487 nbt;

    public class_11368(class_2487 nbt) {
        this.nbt = nbt;
    }

    public int method_71424(String key, int fallback) {
        return nbt.method_68083(key, fallback);
    }

    /** The value under the key decoded by the codec, or empty when the key is missing. */
    public <T> Optional<T> method_71426(String key, Codec<T> codec) {
        class_2520 element = nbt.get(key);
        return element == null ? Optional.empty() : Optional.of(codec.decode(element));
    }

    /** The list under the key with each element decoded by the codec, or empty when there is no list there. */
    public <T> Optional<List<T>> method_71435(String key, Codec<T> codec) {
        if (!(nbt.get(key) instanceof class_2499 list)) {
            return Optional.empty();
        }
        List<T> values = new ArrayList<>();
        for (class_2520 element : list) {
            values.add(codec.decode(element));
        }
        return Optional.of(values);
    }
}
