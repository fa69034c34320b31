/*
 * Server-side query point for haki state: it reports whether an entity has the busoshoku covering
 * ability active by asking the server ability manager, and initialise has an empty body.
 */
package obvinix.finalpiece.ability.haki;

import net.minecraft.class_1309;

import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;

public class HakiManager {
    public static void initialise() {

    }

    public static boolean isUsingBusoshokuCovering(class_1309 user) {
        return ServerAbilityManager.isUsing(user, BusoshokuCoveringAbility.INSTANCE);
    }
}
