/*
 * Ranged strike that needs a placed Room: it charges while held, and on release it hits the first
 * entity traced within 10.0 and moves the user onto it. canUse asks RoomAbility.INSTANCE for a
 * placed room, and onTick re-checks that each tick, so the ability ends as soon as the room is
 * gone. The emitter is stored in the context data at start, repositioned and emitted on every held
 * tick, then enlarged into a burst on a hit. Damage here also skips armor through setBypassArmor,
 * and a hit sets a 900 cooldown.
 */
package obvinix.finalpiece.ability.fruit.ope;

import java.util.HashSet;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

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

public class GammaKnifeAbility extends ActiveAbility {
    public static final GammaKnifeAbility INSTANCE = new GammaKnifeAbility();

    protected GammaKnifeAbility() {
        super(FinalPiece.id("gamma_knife"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // Range 10.0 matches the trace distance used on release.
        return npc.method_5739(target) <= 10.0f && npc.method_6057(target);
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // NPCs charge until the counter reaches 40 before letting go.
        return ctx.getTick() >= 40;
    }

    @Override
    public boolean canUse(class_1309 user) {
        // True only while RoomAbility has a room for this user whose isPlaced is set; a room that
        // is still charging does not count.
        return RoomAbility.INSTANCE.hasPlacedRoom(user);
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        ctx.getData().set("emitter", Emitter.of(user.method_37908()).setEffect(FpParticles.OPE_ELECTRICITY).setCount(10).setDelta(user.method_17681()));
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Checked before the emitter is touched, so losing the room mid-charge cancels without
        // striking.
        if (!canUse(user)) {
            ctx.setCanceled(true);
            return;
        }

        Emitter emitter = ctx.getData().getEmitter("emitter").setPos(user.method_19538());

        if (ctx.isHolding()) {
            emitter.emit();
            return;
        }

        class_1309 target = Abilities.traceEntity(user.method_37908(), class_1309.class, user.method_33571(),
                FpVectors.getDirection(user), 10.0, 1.0f, Abilities.attackPredicate(user).and(user::method_6057));
        // Cancels on every tick that is not holding, hit or miss; a miss sets no cooldown.
        ctx.setCanceled(true);

        if (target != null) {
            Abilities.swing(user);
            emitter.setCount(50).setDelta(2.0).emit();
            DamageDealer.of(DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.5f).checkHaki()).setBypassArmor(true).setTarget(target).deal();
            SoundPlayer.of(user.method_37908()).setPos(target.method_19538()).setSound(FpSounds.EXPLOSION).play();
            // Teleport the user to the target's position
            user.method_48105((class_3218) user.method_37908(), target.method_23317(), target.method_23318(), target.method_23321(),
                    new HashSet<>(), user.method_36454(), user.method_36455(), true);
            setCooldown(user, 900);
        }
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
                .usages(AbilityTag.Usage.AIM)
                .powerUps(AbilityTag.PowerUp.BUSOSHOKU_COVERING)
                .conditions(AbilityTag.Condition.OTHER_ABILITY)
                .build();
    }
}
