/*
 * Defines a block built from class_2246 predicates and fixed settings. It reports 0 from
 * method_9505 for every state. Its collision callback hurts living entities through the mod's
 * damage helper, and only on the server.
 */
package obvinix.finalpiece.registry.block.custom;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_8923;

import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;

/** Deals 1 damage to living entities colliding with it */
public class TorikagoBlock extends class_8923 {

    public TorikagoBlock(class_4970.class_2251 settings) {
        super(settings.method_9629(-1.0F, 3600000.0F).method_9626(class_2498.field_50169).method_42327().method_22488().method_26235((state, world, pos, entity) -> class_2246.method_26114(state, world, pos, entity)).method_26236(class_2246::method_26122).method_26245(class_2246::method_26122));
    }

    @Override
    protected int method_9505(class_2680 state) {
        return 0;
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // Returning on the client world means the damage is dealt once, by the server side only.
        if (world.field_9236) return;
        if (entity instanceof class_1309 livingEntity) {
            // The source is null and the amount is 1.0F. The cooldown is not bypassed, so how
            // often steady contact hurts depends on the helper's cooldown handling.
            DamageDealer.of(DamageCtx.of(null, 1.0F)).setBypassCooldown(false).deal(livingEntity);
        }
    }
}
