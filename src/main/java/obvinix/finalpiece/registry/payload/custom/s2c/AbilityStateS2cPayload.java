/*
 * Sends the client the state of one active ability: its ID, then an optional state that carries
 * only the holding flag on the wire. A null state travels as a single false presence flag, and
 * decode turns that back into a null state.
 */
package obvinix.finalpiece.registry.payload.custom.s2c;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.ClientAbilityState;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.ability.type.ActiveAbility;

public record AbilityStateS2cPayload(ActiveAbility ability, @Nullable ClientAbilityState state) implements class_8710 {
    public static final class_8710.class_9154<AbilityStateS2cPayload> ID = new class_8710.class_9154<>(FinalPiece.id("ability_state"));
    public static final class_9139<class_9129, AbilityStateS2cPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, AbilityStateS2cPayload value) {
            ActiveAbility ability = value.ability;
            ClientAbilityState state = value.state;
            // The ID is written before the flags, and decode reads it first in the same order.
            buf.method_10812(ability.getId());
            // The presence flag tells decode whether a holding flag follows. For a null state only
            // the ID and false are written, so the message is one boolean shorter.
            buf.method_52964(state != null);
            if (state != null) {
                buf.method_52964(state.isHolding());
            } 
            
        }

        @Override
        public AbilityStateS2cPayload decode(class_9129 buf) {
            // The same unchecked cast as the hold payloads: a non-active ability throws and a null
            // lookup gives a null ability.
            ActiveAbility ability = (ActiveAbility)FpAbilities.getAbility(buf.method_10810());
            if (buf.readBoolean()) {
                // A fresh ClientAbilityState is built with only holding taken from the wire.
                // Nothing else from the sender's object reaches the client.
                ClientAbilityState state = new ClientAbilityState();
                state.setHolding(buf.readBoolean());
                return new AbilityStateS2cPayload(ability, state);
            } else return new AbilityStateS2cPayload(ability, null);
            
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
    
}
