/*
 * Active punch ability: while it runs, the user's first direct attack is swallowed and replaced by
 * a size-5 FpExplosion with an IceExplosionExpander at the target's position, and then the ability
 * ends. The "hit" flag, set false in onStart and true on a punch, picks the cooldown in onStop:
 * 600 ticks after a hit and 20 after a press-again or an NPC leaving combat. NPCs pick it only
 * when method_5739(target) is at most 5 and method_6057(target) holds.
 */
package obvinix.finalpiece.ability.fruit.hie;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.jetbrains.annotations.NotNull;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.SoundPlayer;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.core.explosion.expander.IceExplosionExpander;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.FpSounds;

public class IceTimeAbility extends ActiveAbility {
    public static final IceTimeAbility INSTANCE = new IceTimeAbility();

    protected IceTimeAbility() {
        super(FinalPiece.id("ice_time"));
    }

    @Override
    public boolean useLockSystem() {
        return false;
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_5739(target) <= 5f && npc.method_6057(target);
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Reset on each use so that a hit from an earlier use cannot carry over into the cooldown
        // choice in onStop.
        data.set("hit", false);
        ctx.setHolding(false);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // && binds tighter than ||, so this reads as holding OR (an NPC user that is out of
        // combat).
        if (ctx.isHolding() || user instanceof NpcEntity npc && !npc.isInCombat()) {
            ctx.setCanceled(true);
        }
    }

    @Override
    public boolean allowEntityDamage(class_1309 user, class_1309 target, class_1282 source, AbilityContext ctx, AbilityData data) {
        // Indirect damage is let through unchanged by returning true, and the ability keeps
        // running.
        if (!Abilities.isDirectAttack(source)) {
            return true;
        }

        // Cancelling ends the ability after this one punch, and setting "hit" to true makes onStop
        // apply the long 600-tick cooldown.
        ctx.setCanceled(true);
        ctx.getData().set("hit", true);
        SoundPlayer.of(user).setSound(FpSounds.ICE_PUNCH).play();
        // Damage is 0.3 of the DEVIL_FRUIT stat with Haki checked, centred on the target rather
        // than the user; the expander gets 300 and 0.3f.
        FpExplosion.create(user.method_37908(), DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.3f).checkHaki())
                .setSize(5.0)
                .addExpander(new IceExplosionExpander(300, 0.3f))
                .setPos(target.method_19538())
                .explode();

        // Returning false blocks the punch's own damage, so the explosion takes its place.
        return false;
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // 600 ticks after a landed punch, 20 after a miss or a cancel, so a use that hit nothing
        // can be retried almost at once.
        if (data.getBool("hit")) {
            setCooldown(user, 600);
        } else {
            setCooldown(user, 20);
        }
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .usages(AbilityTag.Usage.PUNCH)
                .powerUps(AbilityTag.PowerUp.BUSOSHOKU_COVERING)
                .holdBehaviour(AbilityTag.HoldBehaviour.DISABLES)
                .worldModifications(AbilityTag.WorldModification.EXPLOSION)
                .build();
    }
}
