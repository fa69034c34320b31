/*
 * Lifts the user while held by adding 1 to the y velocity on each tick before the stop. The use
 * ends on release or at tick 20, which matches maxUseTicks(20), and onStop then sets a 200-tick
 * cooldown. NPCs start it only while KiloPress is off cooldown and the target's method_5739 is at
 * most 5. KiloPressAbility accepts an NPC whose last ability was this one only while it is off the
 * ground.
 */
package obvinix.finalpiece.ability.fruit.kiro;

import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.lock.LockContext;

public class ZeroWeightAbility extends ActiveAbility {
    public static final ZeroWeightAbility INSTANCE = new ZeroWeightAbility();

    protected ZeroWeightAbility() {
        super(FinalPiece.id("zero_weight"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // Uses the same gate as KiloJump, so either lift only starts when a KiloPress follow-up is
        // available.
        return !KiloPressAbility.INSTANCE.hasCooldown(npc) && npc.method_5739(target) <= 5;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        return target == null;
    }

    @Override
    public void applyLockSettings(class_1309 user, AbilityContext ctx, LockContext lock) {
        super.applyLockSettings(user, ctx, lock);
        // Overrides any multiplier the parent lock set with 1.
        lock.setVelocityMultiplier(1f);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // The check comes before the push, so the stopping tick adds no velocity.
        if (!ctx.isHolding() || ctx.getTick() == 20) {
            ctx.setCanceled(true);
            return;
        }

        Abilities.addVelocity(user, new class_243(0, 1, 0));
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        setCooldown(user, 200);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED)
                .maxUseTicks(20)
                .build();
    }
}
