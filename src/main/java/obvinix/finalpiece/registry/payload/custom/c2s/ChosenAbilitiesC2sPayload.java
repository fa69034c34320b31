/*
 * Carries the client's chosen active and passive abilities to the server as two lists of ability
 * IDs. The encoder writes each list as a count followed by one ID per ability. The decoder reads
 * the lists back in the same order and looks each ID up in FpAbilities.
 */
package obvinix.finalpiece.registry.payload.custom.c2s;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.Ability;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.type.PassiveAbility;

public record ChosenAbilitiesC2sPayload(List<ActiveAbility> actives, List<PassiveAbility> passives) implements class_8710 {
    public static final class_8710.class_9154<ChosenAbilitiesC2sPayload> ID = new class_8710.class_9154<>(FinalPiece.id("chosen_abilities"));
    public static final class_9139<class_9129, ChosenAbilitiesC2sPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, ChosenAbilitiesC2sPayload value) {
            // Actives are written first, then passives. decode reads the two count-prefixed lists
            // in this same order, so swapping them on one side alone would misread the stream.
            buf.method_53002(value.actives.size());
            for (ActiveAbility active : value.actives) {
                buf.method_10812(active.getId());
            }
            buf.method_53002(value.passives.size());
            for (PassiveAbility passive : value.passives) {
                buf.method_10812(passive.getId());
            }
        }

        @Override
        public ChosenAbilitiesC2sPayload decode(class_9129 buf) {
            List<ActiveAbility> actives = new ArrayList<>();
            List<PassiveAbility> passives = new ArrayList<>();
            
            // This count is the number of IDs that follow on the wire, not the final list length,
            // because the loop below can drop entries.
            int activesSize = buf.readInt();
            for (int i = 0; i < activesSize; i++) {
                Ability ability = FpAbilities.getAbility(buf.method_10810());
                // An ID whose lookup is not an ActiveAbility, including a null result, is still
                // read but then dropped. For example, three IDs where one names a passive give a
                // list of two actives.
                if (ability instanceof ActiveAbility activeAbility) {
                    actives.add(activeAbility);
                }
            }
            int passivesSize = buf.readInt();
            for (int i = 0; i < passivesSize; i++) {
                Ability ability = FpAbilities.getAbility(buf.method_10810());
                // Passives are filtered the same way: only PassiveAbility instances are kept, and
                // every ID is still consumed so the stream stays aligned.
                if (ability instanceof PassiveAbility passiveAbility) {
                    passives.add(passiveAbility);
                }
            }

            return new ChosenAbilitiesC2sPayload(actives, passives);
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
