/*
 * A self-centred charge: the user must keep holding, dust bursts appear around them every 5 ticks,
 * and at tick 60 an explosion of size 7.5 goes off at their position. After it, their next fall
 * damage is skipped. Letting go early cancels with no explosion, and a cooldown of 400 applies
 * either way. onStart stores the emitter in the context data under "emitter", and onTick reads it
 * back from there.
 */
package obvinix.finalpiece.ability.fruit.bomu;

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
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.ability.util.FallDamageSkipper;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.core.explosion.expander.BlastExplosionExpander;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;

public class ZenshinKibakuAbility extends ActiveAbility {
    public static final ZenshinKibakuAbility INSTANCE = new ZenshinKibakuAbility();

    protected ZenshinKibakuAbility() {
        super(FinalPiece.id("zenshin_kibaku"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // The start range of 7.5 sits just below the 8 that makes the NPC stop holding, so a
        // slight move does not abort the charge at once.
        return npc.method_5739(target) <= 7.5;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // Releasing abandons the charge, because onTick cancels on any non-holding tick.
        return target == null || npc.method_5739(target) >= 8f;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Three particles per burst with a delta of 1, created once per use and stored so that
        // every tick reuses the same emitter.
        ctx.getData().set("emitter",
                Emitter.of(user.method_37908()).setDelta(1).setCount(3).setEffect(FpParticles.EXPLOSION_DUST));
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // The early return skips both the explosion and the particles.
        if (!ctx.isHolding()) {
            ctx.setCanceled(true);
            return;
        }

        // 3 * 20 is 60, and the equality means the blast fires on that one tick only. The return
        // after it stops a particle burst on the same tick.
        if (ctx.getTick() == 3 * 20) {
            ctx.setCanceled(true);
            Abilities.swing(user);
            FpExplosion.create(user.method_37908(), DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.3f))
                    .setPos(user.method_19538()).setSize(7.5)
                    .addExpander(new BlastExplosionExpander(0.3, 0.25)).explode();

            // Called after the explosion so the user's next fall is skipped for damage.
            FallDamageSkipper.skipNext(user);
            return;
        }

        // Bursts land on multiples of 5 below 60, such as 5, 10 and so on up to 55, because tick
        // 60 returns above.
        if (ctx.getTick() % 5 == 0) {
            ctx.getData().getEmitter("emitter").emit(user.method_19538());
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // The cooldown of 400 is set whether the charge detonated or was released early.
        setCooldown(user, 400);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED)
                .worldModifications(AbilityTag.WorldModification.EXPLOSION)
                .build();
    }
}
