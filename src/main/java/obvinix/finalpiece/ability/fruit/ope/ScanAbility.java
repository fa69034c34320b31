/*
 * Lets a user with a placed room swap held items with an entity it aims at inside that room, and
 * lets an NPC judge whether that swap is worth casting. canUse and onTick both require RoomAbility
 * to report a placed room. onTick waits while the input is held and acts once on release. The NPC
 * check runs isItemBetter for each of the two hands, so an NPC casts when either hand passes.
 */
package obvinix.finalpiece.ability.fruit.ope;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_9334;

import org.jetbrains.annotations.NotNull;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.FpVectors;
import obvinix.finalpiece.core.ability.helper.SoundPlayer;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.FpSounds;

public class ScanAbility extends ActiveAbility {
    public static final ScanAbility INSTANCE = new ScanAbility();

    protected ScanAbility() {
        super(FinalPiece.id("scan"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // Room membership is checked first, so isItemBetter runs only for targets the swap could
        // reach; one qualifying hand is enough.
        return RoomAbility.INSTANCE.getRoom(npc).contains(target) && (isItemBetter(npc, target, class_1268.field_5808) || isItemBetter(npc, target, class_1268.field_5810));
    }

    @Override
    public boolean canUse(class_1309 user) {
        return RoomAbility.INSTANCE.hasPlacedRoom(user);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        if (!RoomAbility.INSTANCE.hasPlacedRoom(user)) {
            ctx.setCanceled(true);
            return;
        }

        if (ctx.isHolding()) {
            return;
        }

        // From here the cast is one-shot: the context is cancelled before tracing, so a missed
        // trace or a target with nothing to trade still ends the ability, and no cooldown is set.
        ctx.setCanceled(true);
        var room = RoomAbility.INSTANCE.getRoom(user);
        // The trace reaches as far as the room size and accepts only entities that pass the attack
        // predicate and lie inside the room; null means nothing qualified.
        var target = Abilities.traceEntity(user.method_37908(), class_1309.class, user.method_33571(), FpVectors.getDirection(user), room.getSize(), 1f, Abilities.attackPredicate(user).and(room::contains));

        if (target != null) {
            // All four stacks are read before any method_6122 call, so the second assignment in
            // each pair still uses the user's original stack rather than the one just handed over.
            var targetMain = target.method_6047();
            var targetOff = target.method_6079();
            var userMain = user.method_6047();
            var userOff = user.method_6079();
            var traded = false;

            // Each hand trades on its own, and only when neither side's stack reports method_7960;
            // a full main hand against an empty one leaves both main hands as they are while the
            // off hands may still swap.
            if (!targetMain.method_7960() && !userMain.method_7960()) {
                traded = true;
                user.method_6122(class_1268.field_5808, targetMain);
                target.method_6122(class_1268.field_5808, userMain);
            }

            if (!targetOff.method_7960() && !userOff.method_7960()) {
                traded = true;
                user.method_6122(class_1268.field_5810, targetOff);
                target.method_6122(class_1268.field_5810, userOff);
            }

            // The swing, the 100-tick cooldown and the sound at the target's position happen only
            // if at least one hand pair actually swapped.
            if (traded) {
                Abilities.swing(user);
                setCooldown(user, 100);
                SoundPlayer.of(user).setSound(FpSounds.QUICK_TELEPORT).setPos(target.method_19538()).play();
            }
        }
    }

    /**
     * Returns true when the target's stack in the given hand passes one of three tests: same item
     * with a lower method_7919 value, same item where the user's method_58657 passes method_57543
     * and the target's does not, or the target's components hold field_50077 and the user's do
     * not.
     */
    public boolean isItemBetter(class_1309 user, class_1309 target, class_1268 hand) {
        var userStack = user.method_5998(hand);
        var targetStack = target.method_5998(hand);
        var userItem = userStack.method_7909();
        var targetItem = targetStack.method_7909();

        if (userItem == targetItem) {
            if (targetStack.method_7919() < userStack.method_7919()) {
                return true;
            }

            if (userStack.method_58657().method_57543() && !targetStack.method_58657().method_57543()) {
                return true;
            }
        }

        // This component test runs whether or not the items match, so two different items can
        // still qualify here.
        var userHasTool = userStack.method_57353().method_58694(class_9334.field_50077) != null;
        var targetHasTool = targetStack.method_57353().method_58694(class_9334.field_50077) != null;

        if (!userHasTool && targetHasTool) {
            return true;
        }

        return false;
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription().holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING).conditions(AbilityTag.Condition.OTHER_ABILITY).build();
    }
}
