/*
 * Tells the server the client has started holding an active ability. Only that ability's ID is
 * sent, and it is resolved back through FpAbilities on decode.
 */
package obvinix.finalpiece.registry.payload.custom.c2s.ability;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.ability.type.ActiveAbility;

public record AbilityHoldC2sPayload(ActiveAbility ability) implements class_8710 {
    public static final class_8710.class_9154<AbilityHoldC2sPayload> ID = new class_8710.class_9154<>(FinalPiece.id("ability_hold"));
    public static final class_9139<class_9129, AbilityHoldC2sPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, AbilityHoldC2sPayload value) {
            buf.method_10812(value.ability.getId());
        }

        @Override
        public AbilityHoldC2sPayload decode(class_9129 buf) {
            // The lookup result is cast without a check. An ID naming an ability that is not an
            // ActiveAbility makes the cast throw, while a null lookup result yields a payload
            // whose ability is null.
            return new AbilityHoldC2sPayload((ActiveAbility)FpAbilities.getAbility(buf.method_10810()));
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
