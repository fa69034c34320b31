/*
 * Static helpers acting on a class_3222's class_1656: giveFlight sets two flags true, applies the
 * given speed and calls method_7355. takeFlight passes the object to method_8382 of
 * player.method_68876(), sets 0.05f and also calls method_7355.
 */
package obvinix.finalpiece.core.ability.helper;

import net.minecraft.class_1656;
import net.minecraft.class_3222;

public class FpFlyManager {
    public static void giveFlight(class_3222 player, float speed) {
        class_1656 abilities = player.method_31549();
        abilities.field_7478 = true;
        abilities.field_7479 = true;
        abilities.method_7248(speed);
        player.method_7355();
    }

    public static void takeFlight(class_3222 player) {
        class_1656 abilities = player.method_31549();
        player.method_68876().method_8382(abilities);
        abilities.method_7248(0.05f);
        player.method_7355();
    }
}
