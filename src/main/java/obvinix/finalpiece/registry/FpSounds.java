/*
 * Registers the mod's sound events under mod-namespaced ids as the class's static fields are
 * initialized.
 */
package obvinix.finalpiece.registry;

import net.minecraft.class_2378;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

import obvinix.finalpiece.FinalPiece;

public class FpSounds {
    public static final class_3414 EXPLOSION = of("explosion");
    public static final class_3414 BUSOSHOKU_HAKI = of("busoshoku_haki");
    public static final class_3414 KENBUSHOKU_HAKI = of("kenbushoku_haki");
    public static final class_3414 QUICK_TELEPORT = of("quick_teleport");
    public static final class_3414 ROOM_PLACE = of("room_place");
    public static final class_3414 ROOM_PLACING = of("room_placing");
    public static final class_3414 ROOM_CLOSE = of("room_close");
    public static final class_3414 ICE_THROW = of("ice_throw");
    public static final class_3414 ICE_BALL = of("ice_ball");
    public static final class_3414 ICE_PUNCH = of("ice_punch");
    public static final class_3414 ICE_AGE = of("ice_age");


    /**
     * The body is empty, but calling it forces class initialization and with it every registration
     * above.
     */
    public static void initialise() {

    }

    private static class_3414 of(String id) {
        // The same identifier is passed to method_47908 to build the event and is used as its
        // registry key, and the value registered in class_7923.field_41172 is returned.
        var identifier = FinalPiece.id(id);
        return class_2378.method_10230(class_7923.field_41172, identifier, class_3414.method_47908(identifier));
    }
}
