// Stand-in for Minecraft's SimpleParticleType (a particle type without parameters: the type is its own effect).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    private final class_9139<class_9129, class_2400> packetCodec = new class_9139<>() {
        @Override
        public class_2400 decode(class_9129 buf) {
            return class_2400.this;
        }

        // Writes nothing and ignores the value, unlike Minecraft's unit codec, which throws when
        // given any other value.
        @Override
        public void encode(class_9129 buf, class_2400 value) {
        }
    };

    public class_2400(boolean alwaysShow) {
        super(alwaysShow);
    }

    @Override
    public class_2400 getType() {
        return this;
    }

    @Override
    public MapCodec<class_2400> method_29138() {
        return MapCodec.unit(() -> this);
    }

    @Override
    public class_9139<? super class_9129, class_2400> method_56179() {
        return packetCodec;
    }
}
