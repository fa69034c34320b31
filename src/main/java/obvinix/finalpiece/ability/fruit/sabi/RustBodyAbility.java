/*
 * Passive rust body. A direct attack made with a main-hand item tagged as rust-breakable is
 * blocked outright, a burst of rust particles appears at the defender, and the attacker's item
 * loses durability. The durability rule lives in a static helper that RustPunchAbility also calls
 * for each tagged equipped item of its targets.
 */
package obvinix.finalpiece.ability.fruit.sabi;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.type.PassiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;
import obvinix.finalpiece.registry.tag.FpTags;

public class RustBodyAbility extends PassiveAbility {
    public static final RustBodyAbility INSTANCE = new RustBodyAbility();

    protected RustBodyAbility() {
        super(FinalPiece.id("rust_body"));
    }

    @Override
    public boolean allowUserDamage(class_1309 user, class_1282 source, float amount) {
        if (!Abilities.isDirectAttack(source)) {
            return true;
        }
        // Only living attackers are checked. An attack whose source entity is not living, or whose
        // held item lacks the tag, falls through and is allowed.
        if (source.method_5529() instanceof class_1309 attacker) {
            var handStack = attacker.method_6047();
            if (handStack.method_31573(FpTags.RUST_BREAKS)) {
                Emitter.of(user.method_37908())
                        .setDelta(user)
                        .setCount(10)
                        .setEffect(FpParticles.RUST)
                        .emit(Abilities.middle(user));
                applyRustDamage(user, attacker, handStack);
                // Returning false cancels the incoming damage entirely.
                return false;
            }
        }
        return true;
    }

    public static void applyRustDamage(class_1309 user, class_1309 target, class_1799 stack) {
        // The cost is half the user's devil fruit stat, using integer division, so a stat of 15
        // costs the item 7 durability.
        var amount = Abilities.combatInfo(user).getFpData().getStat(FpStat.DEVIL_FRUIT) / 2;
        stack.method_7970(amount, target, class_1304.field_6173);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription().build();
    }
}
