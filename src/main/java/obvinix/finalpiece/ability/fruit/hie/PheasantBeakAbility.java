/*
 * Charge-and-release projectile ability. onStart stores an ice-particle Emitter in the context
 * data, and each held tick emits it at the user's middle. The first tick without holding swings,
 * plays FpSounds.ICE_THROW, spawns an FpEntities.PHEASANT_BEAK at method_33571() and shoots it at
 * speed 2.5 along FpVectors.getDirection(user), then cancels. Every stop, whether after a release
 * or not, sets a 300-tick cooldown. NPCs pick it only when method_5739(target) is at least 5 and
 * release it after 20 held ticks or when their target is gone.
 */
package obvinix.finalpiece.ability.fruit.hie;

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
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.FpSounds;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.particle.FpParticles;

public class PheasantBeakAbility extends ActiveAbility {
    public static final PheasantBeakAbility INSTANCE = new PheasantBeakAbility();

    protected PheasantBeakAbility() {
        super(FinalPiece.id("pheasant_beak"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_5739(target) >= 5f;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // Using >= means a tick count already past 20 still releases; a null target releases at
        // once and fires anyway, along the user's direction.
        return ctx.getTick() >= 20 || target == null;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Built once and kept for the whole hold, so each held tick reuses this emitter:
        // FpParticles.ICE, one particle per emit, spread taken from the user.
        ctx.getData().set("emitter", Emitter.of(user.method_37908()).setEffect(FpParticles.ICE).setCount(1).setDelta(user));
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Release tick: the beak is fired once and the use is cancelled, so holding again later
        // cannot spawn a second one in the same use.
        if (!ctx.isHolding()) {
            ctx.setCanceled(true);
            Abilities.swing(user);
            SoundPlayer.of(user).setSound(FpSounds.ICE_THROW).play();

            Abilities.spawn(FpEntities.PHEASANT_BEAK, user.method_37908(), user.method_33571(), (entity) -> {
                entity.method_7432(user);
                entity.checkHaki();
                Abilities.shoot(entity, FpVectors.getDirection(user), 2.5);
            });
        } else {
            // Relies on onStart having stored the emitter under the same "emitter" key.
            ctx.getData().getEmitter("emitter").emit(Abilities.middle(user));
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // The same 300 ticks apply whether the beak was fired or the use was cut short.
        setCooldown(user, 300);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .usages(AbilityTag.Usage.PROJECTILE)
                .powerUps(AbilityTag.PowerUp.BUSOSHOKU_COVERING)
                .holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
                .worldModifications(AbilityTag.WorldModification.EXPLOSION)
                .build();
    }
}
