/*
 * Harmful effect that puts -1.0 multiplier modifiers on movement speed and jump strength, and
 * blocks abilities for every affected entity; it has no tick behaviour of its own.
 */
package obvinix.finalpiece.registry.statuseffect.custom;

import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.registry.particle.FpParticles;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffect;

public class ParasiteEffect extends FpStatusEffect {
    public ParasiteEffect() {
        super(class_4081.field_18272, -1, FpParticles.COBWEB);

        this.method_5566(
                class_5134.field_23719,
                FinalPiece.id("parasite_movement_speed"),
                -1.0D, class_1322.class_1323.field_6330
        );
        this.method_5566(
                class_5134.field_23728,
                FinalPiece.id("parasite_jump_strength"),
                -1.0D, class_1322.class_1323.field_6330
        );
    }

    /**
     * This is unconditional, unlike water weakness, which checks whether the user has a devil
     * fruit.
     */
    @Override
    public boolean shouldBlockAbilities(class_1309 user) {
        return true;
    }
}
