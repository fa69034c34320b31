/*
 * Performs a one-shot upward leap. It is usable only while method_24828 holds on the user, and
 * onStart cancels itself at once, sets a 300-tick cooldown and adds 5 to the user's y velocity.
 * NPCs use it only while KiloPress is off cooldown and the target's method_5739 is at most 5. This
 * feeds KiloPressAbility.canNpcUse, which accepts an NPC whose last ability was this one.
 */
package obvinix.finalpiece.ability.fruit.kiro;

import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;

public class KiloJumpAbility extends ActiveAbility {
    public static final KiloJumpAbility INSTANCE = new KiloJumpAbility();

    protected KiloJumpAbility() {
        super(FinalPiece.id("kilo_jump"));
    }

    @Override
    public boolean canUse(class_1309 user) {
        return user.method_24828();
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return !KiloPressAbility.INSTANCE.hasCooldown(npc) && npc.method_5739(target) <= 5;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Canceling in onStart makes this an instant use with no per-tick work.
        ctx.setCanceled(true);
        setCooldown(user, 300);
        Abilities.addVelocity(user, new class_243(0, 5, 0));
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.NONE)
                .conditions(AbilityTag.Condition.IS_ON_GROUND)
                .build();
    }
}
