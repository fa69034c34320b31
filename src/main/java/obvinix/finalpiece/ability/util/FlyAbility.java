/*
 * Base for abilities that grant a player flight at a speed set by the subclass. A static set
 * shared by every subclass records who is flying through any of them, so canUse refuses a second
 * fly ability until onStop removes the user. onStart launches a grounded user upward and grants
 * flight. onTick cancels on a renewed hold and otherwise forces the flying flag back on, and
 * onStop takes the flight away.
 */
package obvinix.finalpiece.ability.util;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_1656;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.FpFlyManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;

public abstract class FlyAbility extends ActiveAbility {
    /**
     * Static, so it spans every FlyAbility subclass, and entries are removed only in onStop.
     */
    private static final Set<class_1309> flyUsers = new HashSet<>();
    private final float speed;

    protected FlyAbility(class_2960 id, float speed) {
        super(id);
        this.speed = speed;
    }

    @Override
    public boolean useLockSystem() {
        return false;
    }

    @Override
    public boolean canUse(class_1309 user) {
        return user.method_31747()
                && !flyUsers.contains(user);
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        class_243 velocity = user.method_18798();
        // Only a grounded user is launched: the vertical velocity is replaced with 1.0 while the
        // horizontal parts are kept.
        if (user.method_24828()) {
            Abilities.setVelocity(user, new class_243(velocity.field_1352, 1.0, velocity.field_1350));
        }
        // The flight speed scales from 0.05, so a speed of 2 gives 0.1.
        FpFlyManager.giveFlight((class_3222) user, 0.05f * this.speed);
        ctx.setHolding(false);
        // Recorded after flight is granted, and the removal in onStop is what lets the user start
        // a fly ability again.
        flyUsers.add(user);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        if (ctx.isHolding()) {
            ctx.setCanceled(true);
            return;
        }
        class_3222 player = (class_3222) user;
        class_1656 abilities = player.method_31549();
        // If the flag was cleared while the ability runs, it is set again and method_7355 is
        // called after the change, and a grounded user also gets an upward push of 1.
        if (!abilities.field_7479) {
            abilities.field_7479 = true;
            player.method_7355();
            if (user.method_24828()) {
                Abilities.addVelocity(user, new class_243(0, 1, 0));
            }
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        FpFlyManager.takeFlight((class_3222) user);
        flyUsers.remove(user);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.DISABLES)
                .type(AbilityTag.Type.FLY)
                .build();
    }
}
