// Stand-in for Minecraft's StringIdentifiable (a value with a name used when it is saved or typed).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public interface class_3542 {
    String method_15434();

    /** A codec that writes each value as its name passed through the mapper, and reads those names back. */
    static <E extends Enum<E> & class_3542> class_7292<E> method_49454(Supplier<E[]> values, Function<String, String> nameMapper) {
        return new class_7292<>(values.get(), nameMapper);
    }

    /** The codec of an enum by names. */
    class class_7292<E extends Enum<E> & class_3542> implements Codec<E> {
        private final Map<String, E> byName = new LinkedHashMap<>();
        private final Function<String, String> nameMapper;

        class_7292(E[] values, Function<String, String> nameMapper) {
            this.nameMapper = nameMapper;
            for (E value : values) {
                byName.put(nameMapper.apply(value.method_15434()), value);
            }
        }

        @Override
        public Object encode(E value) {
            return nameMapper.apply(value.method_15434());
        }

        /** The value with this name, or null when no value has it. */
        @Override
        public E decode(Object serialized) {
            // An unknown name gives null in this stub, unlike Minecraft, whose codec reports an
            // error.
            return byName.get(class_2519.textOf(serialized));
        }
    }
}
