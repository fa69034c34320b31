// Stand-in for Fabric API's PayloadTypeRegistry (the codec of each custom payload id, one registry per direction).
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>("S2C", class_9129::new);
    private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>("C2S", class_9129::new);

    private final String direction;
    private final Supplier<B> bufferFactory;
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry(String direction, Supplier<B> bufferFactory) {
        this.direction = direction;
        this.bufferFactory = bufferFactory;
    }

    public static PayloadTypeRegistry<class_9129> playS2C() {
        return PLAY_S2C;
    }

    public static PayloadTypeRegistry<class_9129> playC2S() {
        return PLAY_C2S;
    }

    /**
     * Fabric's register returns the payload type; this one returns nothing.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.containsKey(id)) {
            throw new IllegalArgumentException("Payload " + id + " is already registered for " + direction);
        }
        codecs.put(id, codec);
    }

    /**
     * Hook: what the other side receives, i.e. the payload encoded with its registered codec into
     * a new buffer and decoded back from it. Throws if the payload's id is not registered here.
     */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> T transfer(T payload) {
        class_9139<? super B, T> codec = (class_9139<? super B, T>) codecs.get(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Payload " + payload.method_56479() + " is not registered for " + direction);
        }
        B buf = bufferFactory.get();
        codec.encode(buf, payload);
        return codec.decode(buf);
    }
}
