/*
 * Harmful effect with -1.0 multiplier modifiers on movement speed, jump strength and water
 * movement, built without a particle argument; it blocks abilities only for entities that have a
 * devil fruit.
 */
package obvinix.finalpiece.registry.statuseffect.custom;

import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffect;

public class WaterWeaknessEffect extends FpStatusEffect {
    public WaterWeaknessEffect() {
        super(class_4081.field_18272, -11010079);

        // These ids differ from the golden hour and parasite ones, so each effect's modifiers are
        // tracked separately.
        this.method_5566(
                class_5134.field_23719,
                FinalPiece.id("water_weakness_movement_speed"),
                -1.0D, class_1322.class_1323.field_6330
        );
        this.method_5566(
                class_5134.field_23728,
                FinalPiece.id("water_weakness_jump_strength"),
                -1.0D, class_1322.class_1323.field_6330
        );
        this.method_5566(
                class_5134.field_51578,
                FinalPiece.id("water_weakness_water_movement_speed"),
                -1.0D, class_1322.class_1323.field_6330
        );
    }

    /**
     * When the devil fruit is null, this returns false, so those entities keep their abilities
     * while still slowed.
     */
    @Override
    public boolean shouldBlockAbilities(class_1309 user) {
        return Abilities.combatInfo(user).getFpData().getDevilFruit() != null;
    }
}
