/*
 * Sword dash inside a placed Room. While held, the user is pushed each tick along a horizontal
 * direction fixed at start, and the first tick that finds attackable entities within 3.0 of the
 * user's middle damages all of them and ends the dash. onStart stores the emitter and the
 * direction in the context data, and onTick reads both. The dash also ends on release, when the
 * counter reaches 60, or when canUse fails, and onStop sets a 300 cooldown however it ended.
 */
package obvinix.finalpiece.ability.fruit.ope;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.FpVectors;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;

public class InjectionShotAbility extends ActiveAbility {
    public static final InjectionShotAbility INSTANCE = new InjectionShotAbility();

    protected InjectionShotAbility() {
        super(FinalPiece.id("injection_shot"));
    }

    @Override
    public boolean canUse(class_1309 user) {
        return RoomAbility.INSTANCE.hasPlacedRoom(user) && Abilities.hasSword(user);
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // NPC use needs the target inside the NPC's room, method_6057 to hold, and method_23318
        // values no more than 3.0 apart, since the dash follows a horizontal direction.
        return RoomAbility.INSTANCE.getRoom(npc).contains(target) && npc.method_6057(target) && Math.abs(npc.method_23318() - target.method_23318()) <= 3.0;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // NPCs never let go early; onTick ends the dash through the counter cap or a hit.
        return false;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        ctx.getData().set("emitter", Emitter.of(user.method_37908()).setEffect(FpParticles.OPE_ELECTRICITY).setCount(1).setDelta(user.method_17681()));
        // Captured once, so turning during the dash does not steer it; method_1021(3.0) is applied
        // to the horizontal direction.
        ctx.getData().set("direction", FpVectors.getHorizontalDirection(user).method_1021(3.0));
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // getTick() == 60 caps the dash length, and because the check runs before moving, the tick
        // that reaches 60 applies no velocity.
        if (!ctx.isHolding() || ctx.getTick() == 60 || !canUse(user)) {
            ctx.setCanceled(true);
            return;
        }

        class_243 pos = Abilities.middle(user);
        class_243 direction = ctx.getData().get("direction", class_243.class);
        Abilities.setVelocity(user, direction);
        ctx.getData().getEmitter("emitter").emit(pos);
        List<class_1309> entities = user.method_37908().method_8390(class_1309.class,
                Abilities.hitbox(pos, 3.0), Abilities.attackPredicate(user));

        if (!entities.isEmpty()) {
            // Every entity in the box is damaged in this one call and the dash then cancels, so a
            // single use deals damage at most once.
            DamageDealer.of(DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.3f).checkHaki()).setTargets(entities).deal();
            Abilities.swing(user);
            ctx.setCanceled(true);
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        setCooldown(user, 300);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .powerUps(AbilityTag.PowerUp.BUSOSHOKU_COVERING)
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED)
                .conditions(AbilityTag.Condition.NEEDS_SWORD, AbilityTag.Condition.OTHER_ABILITY)
                .build();
    }
}
