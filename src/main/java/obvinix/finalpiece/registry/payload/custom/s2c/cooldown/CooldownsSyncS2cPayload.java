/*
 * Sends a whole set of cooldowns to the client as a count followed by key and tick pairs. decode
 * rebuilds them into a SimpleCooldowns by calling set once per pair.
 */
package obvinix.finalpiece.registry.payload.custom.s2c.cooldown;

import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.cooldown.Cooldowns;
import obvinix.finalpiece.core.cooldown.SimpleCooldowns;

public record CooldownsSyncS2cPayload(Cooldowns cooldowns) implements class_8710 {
    public static final class_8710.class_9154<CooldownsSyncS2cPayload> ID = new class_8710.class_9154<>(FinalPiece.id("cooldowns_sync"));
    public static final class_9139<class_9129, CooldownsSyncS2cPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, CooldownsSyncS2cPayload value) {
            Map<String, Integer> map = value.cooldowns.getMap();
            // Pairs are written in the map's iteration order. For example, a=20 and b=5 become the
            // stream 2, "a", 20, "b", 5.
            buf.method_53002(map.size());
            map.forEach((key, ticks) -> {
                buf.method_10814(key);
                buf.method_53002(ticks);
            });
        }

        @Override
        public CooldownsSyncS2cPayload decode(class_9129 buf) {
            // Decode always produces a SimpleCooldowns, whatever Cooldowns implementation was
            // encoded.
            SimpleCooldowns cooldowns = new SimpleCooldowns();
            int mapSize = buf.readInt();

            for (int i = 0; i < mapSize; i++) {
                // Arguments evaluate left to right, so each key is read before its ticks. A count
                // of 0 gives an empty SimpleCooldowns.
                cooldowns.set(buf.method_19772(), buf.readInt());
            }

            return new CooldownsSyncS2cPayload(cooldowns);
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
