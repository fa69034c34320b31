/*
 * Creates the mod's four status effects and registers each one into the game's status effect
 * registry from a static field initialiser. The returned registry entries are what code uses to
 * add, query or remove these effects.
 */
package obvinix.finalpiece.registry.statuseffect;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.registry.statuseffect.custom.GasStatusEffect;
import obvinix.finalpiece.registry.statuseffect.custom.GoldenHourEffect;
import obvinix.finalpiece.registry.statuseffect.custom.ParasiteEffect;
import obvinix.finalpiece.registry.statuseffect.custom.WaterWeaknessEffect;

public class FpStatusEffects {
    public static final class_6880<class_1291> WATER_WEAKNESS   = of("water_weakness", new WaterWeaknessEffect());
    public static final class_6880<class_1291> GOLDEN_HOUR      = of("golden_hour"   , new GoldenHourEffect());

    public static final class_6880<class_1291> PARASITE         = of("parasite"      , new ParasiteEffect());

    public static final class_6880<class_1291> GAS              = of("gas"           , new GasStatusEffect());

    /**
     * Calling this loads the class, which runs the field initialisers above and so performs the
     * registrations.
     */
    public static void initialise() {}

    /**
     * Registers the effect under FinalPiece.id(path) and returns the registry entry rather than
     * the bare effect.
     */
    private static class_6880<class_1291> of(String path, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, FinalPiece.id(path), effect);
    }

}
