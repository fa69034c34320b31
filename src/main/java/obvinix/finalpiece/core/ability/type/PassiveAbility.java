/*
 * Base for abilities with no start or stop, only a damage filter and a per-tick hook, which by
 * default allow all damage and do nothing.
 */
package obvinix.finalpiece.core.ability.type;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

import obvinix.finalpiece.core.ability.Ability;
import obvinix.finalpiece.core.ability.FpAbilities;

public abstract class PassiveAbility implements Ability {
    protected final class_2960 id;

    protected PassiveAbility(class_2960 id) {
        this.id = id;
        // Registration happens before subclass fields are set.
        FpAbilities.registerAbility(this);
    }

    public boolean allowUserDamage(class_1309 user, class_1282 source, float amount) {
        return true;
    }

    public void onTick(class_1309 user) { }


    @Override
    public class_2960 getId() {
        return this.id;
    }
}
