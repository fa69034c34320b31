/*
 * Sets a single cooldown on the client, named by a string key, to a tick count.
 */
package obvinix.finalpiece.registry.payload.custom.s2c.cooldown;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import obvinix.finalpiece.FinalPiece;

public record CooldownSetS2cPayload(String key, int ticks) implements class_8710 {
    public static final class_8710.class_9154<CooldownSetS2cPayload> ID = new class_8710.class_9154<>(FinalPiece.id("cooldown_set"));
    public static final class_9139<class_9129, CooldownSetS2cPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, CooldownSetS2cPayload value) {
            // The key is written first, then the tick int; decode relies on this order.
            buf.method_10814(value.key);
            buf.method_53002(value.ticks);
        }

        @Override
        public CooldownSetS2cPayload decode(class_9129 buf) {
            // Java evaluates arguments left to right, so the key string is read before the tick
            // int, matching the order encode writes them.
            return new CooldownSetS2cPayload(buf.method_19772(), buf.readInt());
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

}
