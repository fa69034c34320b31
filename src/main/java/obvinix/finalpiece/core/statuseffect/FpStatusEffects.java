/*
 * Registers the two custom effects into class_7923.field_41174 under FinalPiece.id paths and keeps
 * the returned class_6880 holders as constants for use elsewhere.
 */
package obvinix.finalpiece.core.statuseffect;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.statuseffect.custom.GoldenHourEffect;
import obvinix.finalpiece.core.statuseffect.custom.WaterWeaknessEffect;

public class FpStatusEffects {
    public static final class_6880<class_1291> WATER_WEAKNESS = of("water_weakness", new WaterWeaknessEffect());
    public static final class_6880<class_1291> GOLDEN_HOUR = of("golden_hour", new GoldenHourEffect());

    /**
     * The empty body is enough: calling it loads the class, which runs the static initializers
     * above in declaration order and so performs both registrations.
     */
    public static void initialise() {
        //Nothin to do here
    }

    /**
     * Builds each constant from a path and a fresh effect instance in one call, returning whatever
     * holder method_47985 hands back.
     */
    private static class_6880<class_1291> of(String path, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, FinalPiece.id(path), effect);
    }
}
