/*
 * Drives the user straight down while held and explodes on landing. Each tick clears field_6017
 * and replaces only the y velocity with -power, keeping the horizontal parts. When method_24828
 * turns true it cancels and creates a cylinder FpExplosion at the user's method_19538, scaled by
 * power. Releasing the input cancels the use, and onStop sets a 100-tick cooldown.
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
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.core.explosion.expander.BlastExplosionExpander;
import obvinix.finalpiece.core.explosion.shape.CylinderExplosionShape;
import obvinix.finalpiece.core.lock.LockContext;
import obvinix.finalpiece.data.util.FpStat;

public class KiloPressAbility extends ActiveAbility {
    public static final KiloPressAbility INSTANCE = new KiloPressAbility();

    protected KiloPressAbility() {
        super(FinalPiece.id("kilo_press"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        ActiveAbility lastAbility = npc.getLastAbility();
        // && binds tighter than ||, so an NPC that last used KiloJump qualifies even on the
        // ground, while one that last used ZeroWeight must be off the ground.
        return !npc.method_24828() && lastAbility == ZeroWeightAbility.INSTANCE || lastAbility == KiloJumpAbility.INSTANCE;
    }

    @Override
    public boolean isPrioritizedForNpc(NpcEntity npc, @NotNull class_1309 target) {
        return true;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // An NPC never releases on its own; its use ends only by landing or a cancel.
        return false;
    }

    @Override
    public void applyLockSettings(class_1309 user, AbilityContext ctx, LockContext lock) {
        super.applyLockSettings(user, ctx, lock);
        lock.setVelocityMultiplier(1f);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // There is no return here, so the downward push and landing check still run on the
        // canceling tick.
        if (!ctx.isHolding()) {
            ctx.setCanceled(true);
        }

        // Integer division steps the power up every 10 ticks: ticks 0–9 give 2, tick 25 gives 4,
        // and tick 50 on gives the cap of 7.
        int power = 2 + Math.min(5, ctx.getTick() / 10);

        user.field_6017 = 0;
        class_243 velocity = user.method_18798();
        Abilities.setVelocity(user, new class_243(velocity.field_1352, -power, velocity.field_1350));
        if (user.method_24828()) {
            ctx.setCanceled(true);
            // Scale runs from 2/7 at minimum power to 1 at full, so the DamageCtx value goes from
            // about 0.114 to 0.4.
            float damageScale = power / 7f;

            FpExplosion.create(user.method_37908(), DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.4f * damageScale).checkHaki())
                    .addExpander(new BlastExplosionExpander(0.1f, 0.1f))
                    .setPos(user.method_19538())
                    .setSize(power)
                    .setShape(new CylinderExplosionShape(power / 2f, true))
                    .explode();
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        setCooldown(user, 100);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .worldModifications(AbilityTag.WorldModification.EXPLOSION)
                .powerUps(AbilityTag.PowerUp.BUSOSHOKU_COVERING)
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED)
                .build();
    }
}
