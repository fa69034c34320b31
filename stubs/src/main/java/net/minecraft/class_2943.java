// Stand-in for Minecraft's TrackedDataHandlerRegistry (the built-in kinds of tracked entity values).
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public final class class_2943 {
    /**
     * Four fixed bytes here; the real INTEGER handler uses a VarInt.
     */
    public static final class_2941<Integer> field_13327 = class_2941.method_56031(codec(class_2540::readInt, class_2540::method_53002));
    /**
     * Sent as an eight-byte double here; the real FLOAT handler writes a four-byte float.
     */
    public static final class_2941<Float> field_13320 = class_2941.method_56031(codec(buf -> (float) buf.readDouble(), (buf, value) -> buf.writeDouble(value)));
    public static final class_2941<Boolean> field_13323 = class_2941.method_56031(codec(class_2540::readBoolean, class_2540::method_52964));
    /** An optional reference to an entity, sent as a flag and the entity's UUID. */
    public static final class_2941<Optional<class_10583<class_1309>>> field_55584 = class_2941.method_56031(codec(
            buf -> buf.readBoolean() ? Optional.of(new class_10583<>(buf.method_10790())) : Optional.empty(),
            (buf, value) -> {
                buf.method_52964(value.isPresent());
                value.ifPresent(reference -> buf.method_10797(reference.getUuid()));
            }));
    /** The pose every entity tracks. */
    public static final class_2941<class_4050> ENTITY_POSE = class_2941.method_56031(codec(buf -> buf.method_10818(class_4050.class), class_2540::method_10817));

    private class_2943() {
    }

    private static <T> class_9139<class_2540, T> codec(java.util.function.Function<class_2540, T> reader, java.util.function.BiConsumer<class_2540, T> writer) {
        return new class_9139<>() {
            @Override
            public T decode(class_2540 buf) {
                return reader.apply(buf);
            }

            @Override
            public void encode(class_2540 buf, T value) {
                writer.accept(buf, value);
            }
        };
    }
}
