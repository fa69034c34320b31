package obvinix.finalpiece.core.ability.util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_8111;

/**
 * Cancels the next fall damage of entities that an ability launched into the air.
 */
public class FallDamageSkipper {
    /**
     * Weakly held, so an entity that is removed before it lands is not kept alive here.
     */
    private static final Set<class_1309> SKIPPING = Collections.newSetFromMap(new WeakHashMap<>());

    public static void initialise() {
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(FallDamageSkipper::onAllowDamage);
    }

    /**
     * The skip lasts until the entity takes fall damage, however long that takes; calling this
     * again before then still skips one fall only.
     */
    public static void skipNext(class_1309 entity) {
        SKIPPING.add(entity);
    }

    private static boolean onAllowDamage(class_1309 entity, class_1282 source, float amount) {
        // Other damage passes and leaves the skip in place.
        if (!source.method_49708(class_8111.field_42345)) return true;
        return !SKIPPING.remove(entity);
    }
}
