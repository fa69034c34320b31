/*
 * Active ability that, on start, swings the user and puts an FpItems.ICE_SABER stack into the
 * class_1304.field_6173 slot. It then keeps running until the user presses again, the
 * method_6047() stack no longer matches ICE_SABER, or an NPC user leaves combat. Holding is
 * cleared at start, so a later isHolding() reads as a new press, and the lock system is off. Both
 * player use and NPC priority rest on the same method_6047().method_7960() test.
 */
package obvinix.finalpiece.ability.fruit.hie;

import net.minecraft.class_1304;
import net.minecraft.class_1309;

import org.jetbrains.annotations.NotNull;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.item.FpItems;

public class IceSaberAbility extends ActiveAbility {
    public static final IceSaberAbility INSTANCE = new IceSaberAbility();

    protected IceSaberAbility() {
        super(FinalPiece.id("ice_saber"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // NPCs may always pick this ability; isPrioritizedForNpc decides whether it is preferred
        // over others.
        return true;
    }

    @Override
    public boolean isPrioritizedForNpc(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_6047().method_7960();
    }

    @Override
    public boolean canUse(class_1309 user) {
        return user.method_6047().method_7960();
    }

    @Override
    public boolean useLockSystem() {
        return false;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        Abilities.swing(user);
        // If the stack set here is not what method_6047() returns, onTick cancels on the very
        // first tick.
        user.method_5673(class_1304.field_6173, FpItems.ICE_SABER.method_7854());
        // Cleared so that holding seen in onTick means the user pressed again, which ends the
        // ability, matching HoldBehaviour.DISABLES.
        ctx.setHolding(false);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        if (ctx.isHolding() || !user.method_6047().method_31574(FpItems.ICE_SABER)) {
            ctx.setCanceled(true);
        }

        // Both checks only set the cancel flag, so when both fire in one tick the result is the
        // same.
        if (user instanceof NpcEntity npc && !npc.isInCombat()) {
            ctx.setCanceled(true);
        }
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.DISABLES)
                .conditions(AbilityTag.Condition.NEEDS_EMPTY_HAND)
                .build();
    }
}
