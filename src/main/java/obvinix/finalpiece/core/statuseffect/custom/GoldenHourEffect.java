/*
 * An effect that slows its holder through three attribute modifiers and, on each update while the
 * holder stands on the ground, shoves it a short random distance sideways.
 */
package obvinix.finalpiece.core.statuseffect.custom;

import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_5819;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.statuseffect.FpStatusEffect;
import obvinix.finalpiece.registry.particle.FpParticles;

public class GoldenHourEffect extends FpStatusEffect {
    public GoldenHourEffect() {
        // Uses the same category and color as WaterWeaknessEffect, with modifier ids of its own.
        super(class_4081.field_18272, -11010079, FpParticles.BUBBLES);
        // Each modifier adds the value -1 with operation field_6330 to its attribute; the
        // golden_hour_ ids keep them distinct from WaterWeaknessEffect's modifiers.
        this.method_5566(class_5134.field_23719, FinalPiece.id("golden_hour_movement_speed"), -1, class_1322.class_1323.field_6330);
        this.method_5566(class_5134.field_23728, FinalPiece.id("golden_hour_jump_strength"), -1, class_1322.class_1323.field_6330);
        this.method_5566(class_5134.field_51578, FinalPiece.id("golden_hour_water_movement_speed"), -1, class_1322.class_1323.field_6330);
    }

    @Override
    public boolean method_5572(class_3218 world, class_1309 entity, int amplifier) {
        // Returns false without pushing when method_5721 holds, and true without pushing while the
        // entity is off the ground.
        if (entity.method_5721()) {
            return false;
        }

        if (!entity.method_24828()) {
            return true;
        }

        // Push the grounded entity in a random horizontal direction
        class_5819 random = entity.method_59922();
        // Dividing by 10d yields a double, so the integer draw becomes steps of 0.1; e.g. draws 4
        // and -6 give (0.4, 0, -0.6), halved below to (0.2, 0, -0.3).
        double dX = random.method_39332(-10, 10) / 10d;
        double dZ = random.method_39332(-10, 10) / 10d;

        // Y stays 0 so the push is horizontal only, and the amplifier plays no part in its size.
        Abilities.addVelocity(entity, new class_243(dX, 0, dZ).method_1021(.5d));

        return true;
    }

    /**
     * Gives true for any duration and amplifier rather than a schedule that depends on them.
     */
    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
