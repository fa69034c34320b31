// Stand-in for Minecraft's Uuids (the codecs of UUIDs).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.UUID;

public final class class_4844 {
    /** A UUID saved as its text form. */
    public static final Codec<UUID> field_40825 = Codec.of(UUID::toString, serialized -> UUID.fromString(class_2519.textOf(serialized)));
    public static final class_9139<class_2540, UUID> field_48453 = new class_9139<>() {
        @Override
        public UUID decode(class_2540 buf) {
            return buf.method_10790();
        }

        @Override
        public void encode(class_2540 buf, UUID value) {
            buf.method_10797(value);
        }
    };

    private class_4844() {
    }
}
