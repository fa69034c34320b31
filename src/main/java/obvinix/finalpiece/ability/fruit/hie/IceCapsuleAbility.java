/*
 * Charges while held and, on release, spawns a projectile entity a short trace ahead of the user
 * that sets off an ice explosion at its position on every tick. The projectile holds a damage
 * context built from the user's devil fruit stat at 0.3 and a collection of entities already hit,
 * and both are passed to each explosion. After each explosion the projectile adjusts its height:
 * it climbs out of blocks that match the check or drops toward one, by up to three steps either
 * way. It cancels itself at tick 30 or when it cannot climb free. Release sets a 300-tick
 * cooldown.
 */
package obvinix.finalpiece.ability.fruit.hie;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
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
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.abilityentity.FpAbilityEntities;
import obvinix.finalpiece.core.abilityentity.FpAbilityEntity;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.core.explosion.expander.IceExplosionExpander;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.FpSounds;
import obvinix.finalpiece.registry.particle.FpParticles;

public class IceCapsuleAbility extends ActiveAbility {
    public static final IceCapsuleAbility INSTANCE = new IceCapsuleAbility();

    protected IceCapsuleAbility() {
        super(FinalPiece.id("ice_capsule"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_6057(target) && npc.method_5739(target) <= 30;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // An NPC always releases at tick 20, whatever the target is.
        return ctx.getTick() == 20;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        ctx.getData().set("emitter", Emitter.of(user.method_37908())
                .setEffect(FpParticles.ICE)
                .setCount(1)
                .setDelta(user));
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        if (ctx.isHolding()) {
            ctx.getData().getEmitter("emitter").emit(Abilities.middle(user));
            return;
        }

        Abilities.swing(user);
        ctx.setCanceled(true);
        setCooldown(user, 300);
        // The damage context is built once at release and shared by every explosion this
        // projectile creates.
        FpAbilityEntities.spawnEntity(new Projectile((class_3218) user.method_37908(), user,
                DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.3f)));
        SoundPlayer.of(user).setSound(FpSounds.ICE_PUNCH).play();
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .usages(AbilityTag.Usage.PROJECTILE)
                .worldModifications(AbilityTag.WorldModification.EXPLOSION)
                .holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
                .build();
    }

    public static class Projectile extends FpAbilityEntity {
        /**
         * This collection is shared by all of the projectile's explosions, so entities hit by
         * earlier ones stay recorded.
         */
        private final Collection<class_1309> oneHitCollection = new ArrayList<>();
        private final DamageCtx damageCtx;

        public Projectile(class_3218 world, class_1309 owner, DamageCtx damageCtx) {
            super(world, owner);
            this.damageCtx = damageCtx;
            // The size of 3 serves as both the explosion size and the distance of the starting
            // trace.
            this.size = 3.0f;
            this.velocity = FpVectors.getHorizontalDirection(owner);
            // The starting point is traced from the owner's eye along the horizontal direction for
            // the distance size, with no entity filter.
            this.pos = Abilities.trace(world, owner.method_33571(), velocity.method_1029(), size, size, null);
        }

        @Override
        public void onTick() {
            // Flagging the projectile as canceled does not return here, so an explosion still
            // happens on tick 30 itself.
            if (tick == 30) {
                canceled = true;
            }
            FpExplosion.create(world, damageCtx)
                    .setPos(pos)
                    .setSize(size)
                    .setOneHitCollection(oneHitCollection)
                    .addExpander(new IceExplosionExpander(200, 0.3))
                    .explode();

            // Climb out of solid blocks, or drop down onto the ground below
            class_2338 blockPos = class_2338.method_49638(pos);
            // The steps add up: i = 0 moves up 1, i = 1 up 2 more, i = 2 up 3 more, for at most 6
            // blocks; if the position is still inside a matching block after that, the projectile
            // is canceled.
            if (world.method_8320(blockPos).method_51366()) {
                for (int i = 0; i < 3; i++) {
                    pos = pos.method_1031(0, i + 1, 0);
                    if (!world.method_8320(class_2338.method_49638(pos)).method_51366()) {
                        return;
                    }
                }
                this.canceled = true;
            } else if (!world.method_8320(blockPos.method_10074()).method_51366()) {
                for (int i = 0; i < 3; i++) {
                    pos = pos.method_1031(0, -i - 1, 0);
                    if (world.method_8320(class_2338.method_49638(pos).method_10074()).method_51366()) {
                        return;
                    }
                }
            }
        }
    }
}
