package obvinix.finalpiece.core.item;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;

/**
 * Item tied to an active ability; it lasts only while its holder keeps using that ability.
 */
public abstract class AbilityItem extends class_1792 {

    public AbilityItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, @Nullable class_1304 slot) {
        // Only stacks held by a living entity are checked, in an equipment slot or not.
        if (!(entity instanceof class_1309 user)) {
            return;
        }

        // The item disappears once its ability is no longer in use
        if (!shouldKeep(user)) {
            // Shrinks by one per tick; with a single-item stack that removes the item.
            stack.method_7934(1);
        }
    }

    public boolean shouldKeep(class_1309 user) {
        return ServerAbilityManager.isUsing(user, getAbility());
    }

    public abstract ActiveAbility getAbility();
}
