/*
 * Links an item to an entity through the HEART_OWNER_ID component and acts on that entity from a
 * distance. Using the item while field_9236 is false looks up the owner by UUID, damages it and
 * applies four status effects. If the owner can't be found as a class_1309, the hand is emptied
 * instead. When the item's dropped entity reaches method_33261 in a class_3218 world, the owner
 * gets method_5768. The tooltip resolves the same UUID in the client world and shows the owner's
 * name.
 */
package obvinix.finalpiece.registry.item.custom;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_638;

import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;
import obvinix.finalpiece.registry.item.FpDataComponents;

public class HeartItem extends class_1792 {
    public HeartItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.field_9236) {
            UUID uuid = stack.method_58694(FpDataComponents.HEART_OWNER_ID);
            // A missing component, or an owner that is absent from this world or isn't a
            // class_1309, empties the hand with field_8037, so such a heart is used up on the
            // first try.
            if (uuid == null || !(world.method_66347(uuid) instanceof class_1309 target)) {
                user.method_6122(hand, class_1799.field_8037);
                return class_1269.field_5811;
            }

            // Deals damage 1.0 with the user as source; setBypassCooldown(false) keeps whatever
            // cooldown check DamageDealer applies.
            DamageDealer.of(DamageCtx.of(user, 1.0F)).setTarget(target).setBypassCooldown(false).deal();
            // All four effects use amplifier 0 and false for the three flags; each duration is 100
            // except field_5919, which lasts 10.
            target.method_6092(new class_1293(class_1294.field_5909, 100, 0, false, false, false));
            target.method_6092(new class_1293(class_1294.field_5919, 10, 0, false, false, false));
            target.method_6092(new class_1293(class_1294.field_5911, 100, 0, false, false, false));
            target.method_6092(new class_1293(class_1294.field_5916, 100, 0, false, false, false));
            // Success is returned without consuming the heart, so it can be used again for as long
            // as the owner is found.
            return class_1269.field_52422;
        }
        return class_1269.field_5811;
    }

    @Override
    public void method_33261(class_1542 entity) {
        // Acts only in a class_3218 world, which method_5768 takes as its argument.
        if (!(entity.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        class_1799 stack = entity.method_6983();
        UUID uuid = stack.method_58694(FpDataComponents.HEART_OWNER_ID);
        if (uuid == null) {
            return;
        }

        // Looks the owner up in the dropped item's own world; if the owner isn't found there,
        // nothing happens.
        class_1297 ownerEntity = entity.method_37908().method_66347(uuid);
        if (ownerEntity != null) {
            ownerEntity.method_5768(serverWorld);
        }
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        UUID uuid = stack.method_58694(FpDataComponents.HEART_OWNER_ID);
        if (uuid == null) {
            return;
        }
        // Takes the world from the client instance, so the name appears only while the owner is
        // loaded on this client; otherwise the tooltip adds nothing.
        class_638 world = class_310.method_1551().field_1687;
        assert world != null;
        class_1297 entity = world.method_66347(uuid);
        if (entity == null) return;
        // Adds one colored line holding the owner's name from method_5477.
        textConsumer.accept(class_2561.method_43473().method_10852(entity.method_5477()).method_54663(0xFF57FFE1));
    }
}
