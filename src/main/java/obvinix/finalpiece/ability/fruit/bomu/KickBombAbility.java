/*
 * Turns the user's next direct attack into an explosion at the struck target. The ability starts
 * without holding and waits. When a direct hit lands, allowEntityDamage detonates a blast at the
 * target's position, records "hit" as true and cancels the ability. onStop then reads "hit" to
 * choose a cooldown of 300 after a hit or 20 otherwise.
 */
package obvinix.finalpiece.ability.fruit.bomu;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.jetbrains.annotations.NotNull;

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
import obvinix.finalpiece.data.util.FpStat;

public class KickBombAbility extends ActiveAbility {
    public static final KickBombAbility INSTANCE = new KickBombAbility();

    protected KickBombAbility() {
        super(FinalPiece.id("kick_bomb"));
    }

    @Override
    public boolean useLockSystem() {
        return false;
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // NPCs need method_5739 toward the target to be 5 or less and method_6057 to be true.
        return npc.method_5739(target) <= 5f && npc.method_6057(target);
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Defaults to false so that a use which never lands a direct hit gets the short cooldown.
        data.set("hit", false);
        // onTick cancels whenever holding is true, so clearing it here keeps the ability alive
        // until the user holds again.
        ctx.setHolding(false);
    }

    @Override
    public boolean allowEntityDamage(class_1309 user, class_1309 target, class_1282 source, AbilityContext ctx, AbilityData data) {
        // Any damage that is not a direct attack passes through unchanged and does not trigger the
        // bomb.
        if (!Abilities.isDirectAttack(source)) {
            return true;
        }

        // The blast is size 4 and centred on the target, not the user, with damage at 0.2 of the
        // DEVIL_FRUIT stat and a haki check.
        FpExplosion.create(user.method_37908(), DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.2f).checkHaki())
                .setPos(target.method_19538()).setSize(4)
                .addExpander(new BlastExplosionExpander(0.3, 0.25)).explode();
        ctx.getData().set("hit", true);
        // Cancelling after the first direct hit means only that hit explodes. Returning true still
        // lets the hit's own damage apply.
        ctx.setCanceled(true);
        return true;
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // The ability ends if the user presses hold again, or if the user is an NPC that is not in
        // combat.
        if (ctx.isHolding() || user instanceof NpcEntity npc && !npc.isInCombat()) {
            ctx.setCanceled(true);
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // For example, a landed kick gives a cooldown of 300, while a use cancelled by holding or
        // by leaving combat gives 20.
        if (data.getBool("hit")) {
            setCooldown(user, 300);
        } else {
            setCooldown(user, 20);
        }
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .usages(AbilityTag.Usage.PUNCH)
                .holdBehaviour(AbilityTag.HoldBehaviour.DISABLES)
                .worldModifications(AbilityTag.WorldModification.EXPLOSION)
                .powerUps(AbilityTag.PowerUp.BUSOSHOKU_COVERING)
                .build();
    }
}
