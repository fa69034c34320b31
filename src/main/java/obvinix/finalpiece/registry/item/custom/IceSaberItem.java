/*
 * Ability item built with class_9886.field_52588 tool settings (3.0, -2.4); each hit adds 20 to
 * the target's method_32312 value, and its ability is always IceSaberAbility.INSTANCE.
 */
package obvinix.finalpiece.registry.item.custom;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_9886;

import obvinix.finalpiece.ability.fruit.hie.IceSaberAbility;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.item.AbilityItem;

public class IceSaberItem extends AbilityItem {
    public IceSaberItem(class_1792.class_1793 settings) {
        super(settings.method_66333(class_9886.field_52588, 3.0F, -2.4F));
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Adds to the current value rather than setting it, so repeated hits stack: a target at 40
        // goes to 60.
        target.method_32317(target.method_32312() + 20);
    }

    @Override
    public ActiveAbility getAbility() {
        return IceSaberAbility.INSTANCE;
    }
}
