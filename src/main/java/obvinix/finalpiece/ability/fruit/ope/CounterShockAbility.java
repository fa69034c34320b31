/*
 * Charges a short-range strike while the hold is kept and fires it on release. onStart stores one
 * particle emitter in the context data under "emitter", and onTick reuses it, emitting a single
 * particle each tick while holding. On the first tick without holding, onTick traces along the
 * user's facing direction for an entity up to 5.0 away, then ends the ability whether or not one
 * was found. A hit swings, bursts particles, deals devil-fruit damage and plays an explosion at
 * the target.
 */
package obvinix.finalpiece.ability.fruit.ope;

import net.minecraft.class_1309;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.FpVectors;
import obvinix.finalpiece.core.ability.helper.SoundPlayer;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.FpSounds;
import obvinix.finalpiece.registry.particle.FpParticles;

public class CounterShockAbility extends ActiveAbility {
    public static final CounterShockAbility INSTANCE = new CounterShockAbility();

    protected CounterShockAbility() {
        super(FinalPiece.id("counter_shock"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // NPCs only try it when method_5739 to the target is within 5.0, which matches the trace
        // range used in onTick, and method_6057 holds for the target.
        return npc.method_5739(target) <= 5.0f && npc.method_6057(target);
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // NPCs let go once the context counter reaches 20, and letting go is what triggers the
        // strike.
        return ctx.getTick() >= 20;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        ctx.getData().set("emitter", Emitter.of(user.method_37908()).setEffect(FpParticles.OPE_ELECTRICITY).setCount(1).setDelta(user.method_17681()));
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        Emitter emitter = ctx.getData().getEmitter("emitter").setPos(user.method_19538());

        if (ctx.isHolding()) {
            emitter.emit();
            return;
        }

        class_1309 target = Abilities.traceEntity(user.method_37908(), class_1309.class, user.method_33571(),
                FpVectors.getDirection(user), 5.0, 1.0f, Abilities.attackPredicate(user).and(user::method_6057));
        // Canceled before the hit check, so a miss also ends the ability; only a hit reaches
        // setCooldown.
        ctx.setCanceled(true);

        if (target != null) {
            Abilities.swing(user);
            // The same emitter is reused: raising count from 1 to 30 and delta to 2.0 turns the
            // per-tick trickle into one burst.
            emitter.setCount(30).setDelta(2.0).emit();
            // Damage is built from the DEVIL_FRUIT stat and 0.3, with checkHaki applied to the
            // context before dealing.
            DamageDealer.of(DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.3f).checkHaki()).setTarget(target).deal();
            SoundPlayer.of(user.method_37908()).setPos(target.method_19538()).setSound(FpSounds.EXPLOSION).play();
            setCooldown(user, 200);
        }
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
                .usages(AbilityTag.Usage.AIM)
                .powerUps(AbilityTag.PowerUp.BUSOSHOKU_COVERING)
                .build();
    }
}
