/*
 * Harmful effect that puts -1.0 multiplier modifiers on movement speed, jump strength and water
 * movement. Every tick it shoves a grounded entity in a random horizontal direction, and it ends
 * once method_5721 reports true.
 */
package obvinix.finalpiece.registry.statuseffect.custom;

import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_5819;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.registry.particle.FpParticles;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffect;

public class GoldenHourEffect extends FpStatusEffect {
    public GoldenHourEffect() {
        super(class_4081.field_18272, -11010079, FpParticles.BUBBLES);

        // Each modifier has its own id, so the three sit on separate attributes and are removed
        // together when the effect ends.
        this.method_5566(
                class_5134.field_23719,
                FinalPiece.id("golden_hour_movement_speed"),
                -1.0D, class_1322.class_1323.field_6330
        );
        this.method_5566(
                class_5134.field_23728,
                FinalPiece.id("golden_hour_jump_strength"),
                -1.0D, class_1322.class_1323.field_6330
        );
        this.method_5566(
                class_5134.field_51578,
                FinalPiece.id("golden_hour_water_movement_speed"),
                -1.0D, class_1322.class_1323.field_6330
        );
    }

    @Override
    public boolean method_5572(class_3218 world, class_1309 entity, int amplifier) {
        // Returning false removes the effect, so this check ends it rather than pausing it.
        if (entity.method_5721()) return false;

        // Only grounded entities are pushed; airborne ones keep their current motion.
        if (entity.method_24828()) {
            class_5819 random = entity.method_59922();
            // A roll from -10 to 10 divided by 10 gives -1.0 to 1.0 in 0.1 steps, so after the 0.5
            // scale, rolls of -10 and 6 push by (-0.5, 0, 0.3).
            double dX = random.method_39332(-10, 10) / 10D;
            double dZ = random.method_39332(-10, 10) / 10D;
            Abilities.addVelocity(entity, new class_243(dX, 0, dZ).method_1021(0.5));
        }

        return true;
    }

    /**
     * Returning true keeps the push running on every tick.
     */
    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
