/*
 * Aimed strike that waits while the user holds and acts on the first tick without holding. It
 * cancels itself, then traces up to 10 blocks for a class_1309 that passes the visible attack
 * predicate. On a find it swings, deals 0.3 of the DEVIL_FRUIT stat with Haki checked, and emits
 * ten FpParticles.COBWEB particles at the target. The 200-tick cooldown is set only when a target
 * is found, so a miss ends the use with no cooldown. NPCs pick it within 10 of a target they pass
 * method_6057 for, and release it at the 20th held tick.
 */
package obvinix.finalpiece.ability.fruit.ito;

import net.minecraft.class_1309;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;

public class FuruburaitoAbility extends ActiveAbility {
    public static final FuruburaitoAbility INSTANCE = new FuruburaitoAbility();

    protected FuruburaitoAbility() {
        super(FinalPiece.id("furuburaito"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_5739(target) <= 10f && npc.method_6057(target);
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // Using == releases exactly at tick 20; unlike its sibling abilities, a missing target
        // does not release early here.
        return ctx.getTick() == 20;
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        if (ctx.isHolding()) {
            return;
        }
        // Cancelled before the trace so that a miss still ends the use after this single attempt.
        ctx.setCanceled(true);

        // The range of 10.0 matches the 10f limit NPCs check in canNpcUse.
        class_1309 target = Abilities.traceEntity(user, class_1309.class, 10.0, 1.0f, Abilities.visibleAttackPredicate(user));
        if (target != null) {
            setCooldown(user, 200);
            Abilities.swing(user);
            DamageDealer.of(DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.3f).checkHaki()).deal(target);
            Emitter.of(ctx).setDelta(target).setCount(10).setEffect(FpParticles.COBWEB).emit(Abilities.middle(target));
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Only delegates to the base class; no cooldown is set on stop, so the only cooldown is
        // the one onTick sets after a hit.
        super.onStop(user, ctx, data);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .usages(AbilityTag.Usage.AIM)
                .powerUps(AbilityTag.PowerUp.BUSOSHOKU_COVERING)
                .holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
                .build();
    }
}
