/*
 * Snow-armed punches. Once started, the user's next five direct hits each deal extra devil fruit
 * damage and burst snow particles, and then the ability cancels itself. A remaining-hit counter in
 * AbilityData is set in onStart and counted down in allowEntityDamage. A client overlay draws a
 * snow texture over the arms while it runs, and every ending applies the same cooldown.
 */
package obvinix.finalpiece.ability.fruit.yuki;

import net.minecraft.class_10042;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_630;

import org.jetbrains.annotations.NotNull;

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
import obvinix.finalpiece.core.overlay.FpOverlay;
import obvinix.finalpiece.core.overlay.FpOverlays;
import obvinix.finalpiece.core.overlay.FpOverlaysServer;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;

public class HadaGatanaAbility extends ActiveAbility {
    public static final HadaGatanaAbility INSTANCE = new HadaGatanaAbility();
    /**
     * The number of direct hits the ability lasts for.
     */
    private static final int MAX_HITS = 5;

    protected HadaGatanaAbility() {
        super(FinalPiece.id("hada_gatana"));
        FpOverlays.registerOverlay(Overlay.INSTANCE);
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // NPCs use it only on visible targets within 5 blocks.
        return npc.method_5739(target) <= 5 && npc.method_6057(target);
    }

    @Override
    public boolean useLockSystem() {
        return false;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        data.set("hitsLeft", MAX_HITS);
        // Holding starts cleared so the cancel check in onTick does not fire at once. Holding
        // again ends it, per the DISABLES hold behaviour.
        ctx.setHolding(false);
        FpOverlaysServer.addOverlay(user, Overlay.INSTANCE);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // NPCs drop it as soon as they leave combat.
        if (ctx.isHolding() || user instanceof NpcEntity npc && !npc.isInCombat()) {
            ctx.setCanceled(true);
        }
        // Ambient snow spawns every 5 ticks while the ability is active.
        if (ctx.getTick() % 5 == 0) {
            Emitter.of(ctx)
                    .setEffect(FpParticles.SNOW)
                    .setDelta(user, 2.0F)
                    .setCount(5)
                    .emit(Abilities.middle(user));
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        FpOverlaysServer.removeOverlay(user, Overlay.INSTANCE);
        // The cooldown is 300 ticks whether all hits landed or the ability was cancelled early.
        setCooldown(user, 300);
    }

    @Override
    public boolean allowEntityDamage(class_1309 user, class_1309 target, class_1282 source, AbilityContext ctx, AbilityData data) {
        // Damage that is not a direct attack neither triggers the extra hit nor uses up a charge.
        if (!Abilities.isDirectAttack(source)) {
            return true;
        }
        var hitsLeft = data.getInt("hitsLeft");
        // Adds 0.08 times the devil fruit stat, checked against haki, on top of the original
        // attack.
        DamageDealer.of(DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.08f).checkHaki())
                .setSkipDamageCheck(true).deal(target);
        Emitter.of(ctx)
                .setEffect(FpParticles.SNOW)
                .setDelta(target, 2.0F)
                .setCount(30)
                .emit(Abilities.middle(target));
        // Tracing from 5, hits one to four store 4, 3, 2 and 1. On the fifth hit hitsLeft is 1, so
        // 1 - 1 <= 0 cancels instead of storing 0.
        if (hitsLeft - 1 <= 0) {
            ctx.setCanceled(true);
        } else {
            data.set("hitsLeft", hitsLeft - 1);
        }
        // Returning true keeps the vanilla damage of the punch itself.
        return true;
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .usages(AbilityTag.Usage.PUNCH)
                .holdBehaviour(AbilityTag.HoldBehaviour.DISABLES)
                .powerUps(AbilityTag.PowerUp.BUSOSHOKU_COVERING)
                .build();
    }

    /**
     * Both passes draw the yuki arms texture. The third-person pass over the two arm parts uses a
     * different render layer from the first-person arm pass.
     */
    public static class Overlay extends FpOverlay {
        public static final Overlay INSTANCE = new Overlay();
        public static final class_2960 TEXTURE = FinalPiece.id("textures/util/yuki_arms.png");

        protected Overlay() {
            super(FinalPiece.id("hada_gatana"));
        }

        @Override
        public void onAfterRealModelRender(class_10042 state, class_4587 matrices, class_4597 vertexConsumerProvider, int light, class_572<?> model) {
            var buffer = vertexConsumerProvider.getBuffer(class_1921.method_23580(TEXTURE));
            model.field_27433.method_22698(matrices, buffer, light, class_4608.field_21444);
            model.field_3401.method_22698(matrices, buffer, light, class_4608.field_21444);
        }

        @Override
        public void onAfterArmRender(class_4587 matrices, class_4597 vertexConsumerProvider, int light, class_2960 skinTexture, class_630 arm, class_591 model) {
            arm.method_22698(matrices, vertexConsumerProvider.getBuffer(class_1921.method_23576(TEXTURE)), light, class_4608.field_21444);
        }
    }
}
