/*
 * Tells the server the client released an active ability. It is the counterpart to the hold
 * payload and uses the same ID-only encoding.
 */
package obvinix.finalpiece.registry.payload.custom.c2s.ability;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.ability.type.ActiveAbility;

public record AbilityStopHoldC2sPayload(ActiveAbility ability) implements class_8710 {
    public static final class_8710.class_9154<AbilityStopHoldC2sPayload> ID = new class_8710.class_9154<>(FinalPiece.id("ability_stop_hold"));
    public static final class_9139<class_9129, AbilityStopHoldC2sPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, AbilityStopHoldC2sPayload value) {
            buf.method_10812(value.ability.getId());
        }

        @Override
        public AbilityStopHoldC2sPayload decode(class_9129 buf) {
            // The cast is unchecked, as in the hold payload. A non-active ability throws here, and
            // a null lookup leaves ability null.
            return new AbilityStopHoldC2sPayload((ActiveAbility)FpAbilities.getAbility(buf.method_10810()));
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

}
