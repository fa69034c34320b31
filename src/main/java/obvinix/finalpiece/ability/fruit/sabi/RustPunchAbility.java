/*
 * Rust punch is a one-shot active that arms the user's fists, shown by a rust overlay on the arms,
 * and spends itself on the next direct hit. The hit deals stat-scaled devil fruit damage, rusts
 * every tagged item the target has equipped through RustBodyAbility.applyRustDamage, and sets a
 * long cooldown. If the ability ends without landing a hit, onStop gives only a short one. The
 * "hit" flag in AbilityData is what links allowEntityDamage to onStop.
 */
package obvinix.finalpiece.ability.fruit.sabi;

import net.minecraft.class_10042;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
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
import obvinix.finalpiece.registry.tag.FpTags;

public class RustPunchAbility extends ActiveAbility {
    public static final RustPunchAbility INSTANCE = new RustPunchAbility();

    protected RustPunchAbility() {
        super(FinalPiece.id("rust_punch"));
        FpOverlays.registerOverlay(Overlay.INSTANCE);
    }

    @Override
    public boolean useLockSystem() {
        return false;
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // NPCs use it only on a visible target within 5 blocks that has at least one
        // rust-breakable item in any equipment slot.
        return npc.method_6057(target) && npc.method_5739(target) <= 5 && hasAnyRustBreakableItems(target);
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Holding starts cleared so onTick does not cancel at once. From then on, holding being
        // set again ends the ability, matching the DISABLES hold behaviour. The "hit" flag starts
        // false so onStop can tell a missed punch.
        ctx.setHolding(false);
        data.set("hit", false);
        FpOverlaysServer.addOverlay(user, Overlay.INSTANCE);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // NPC users also drop the ability as soon as they leave combat, so the armed state does
        // not linger.
        if (ctx.isHolding() || user instanceof NpcEntity npc && !npc.isInCombat()) {
            ctx.setCanceled(true);
        }
    }

    @Override
    public boolean allowEntityDamage(class_1309 user, class_1309 target, class_1282 source, AbilityContext ctx, AbilityData data) {
        // Damage that is not a direct attack passes through untouched and keeps the punch armed.
        if (!Abilities.isDirectAttack(source)) {
            return true;
        }
        ctx.setCanceled(true);
        // The extra damage uses a 0.1 multiplier on the devil fruit stat and is checked against
        // haki.
        DamageDealer.of(DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.1f).checkHaki()).setSkipDamageCheck(true).deal(target);
        data.set("hit", true);
        // A landed punch gets a 200-tick cooldown. Because "hit" is now true, onStop will not
        // replace it with the 20-tick miss cooldown.
        setCooldown(user, 200);
        // Every equipment slot is scanned, so armour pieces and both hands can each take rust
        // damage from one punch.
        for (var value : class_1304.values()) {
            var stack = target.method_6118(value);
            if (stack.method_31573(FpTags.RUST_BREAKS)) {
                RustBodyAbility.applyRustDamage(user, target, stack);
            }
        }
        Emitter.of(target.method_37908())
                .setDelta(target)
                .setCount(25)
                .setEffect(FpParticles.RUST)
                .emit(Abilities.middle(target));
        // Returning true lets the original attack damage through as well.
        return true;
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        FpOverlaysServer.removeOverlay(user, Overlay.INSTANCE);
        // A punch that ended without connecting costs only 20 ticks, whether the user cancelled it
        // or an NPC left combat.
        if (!data.getBool("hit")) {
            setCooldown(user, 20);
        }
    }

    /**
     * Returns at the first tagged item found. An entity with nothing tagged in any slot returns
     * false.
     */
    public boolean hasAnyRustBreakableItems(class_1309 entity) {
        for (var value : class_1304.values()) {
            if (entity.method_6118(value).method_31573(FpTags.RUST_BREAKS)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .powerUps(AbilityTag.PowerUp.BUSOSHOKU_COVERING)
                .usages(AbilityTag.Usage.PUNCH)
                .holdBehaviour(AbilityTag.HoldBehaviour.DISABLES)
                .build();
    }

    /**
     * Client-side visual for the armed state. After the model renders, both arm parts are drawn
     * again with the rust texture on top, and in first person the visible arm gets the same layer.
     */
    public static class Overlay extends FpOverlay {
        public static final Overlay INSTANCE = new Overlay();

        protected Overlay() {
            super(FinalPiece.id("rust_punch"));
        }

        @Override
        public void onAfterRealModelRender(class_10042 state, class_4587 matrices, class_4597 vertexConsumerProvider, int light, class_572<?> model) {
            class_4588 buffer = vertexConsumerProvider.getBuffer(class_1921.method_23576(FinalPiece.id("textures/util/rust.png")));
            model.field_27433.method_22698(matrices, buffer, light, class_4608.field_21444);
            model.field_3401.method_22698(matrices, buffer, light, class_4608.field_21444);
        }

        @Override
        public void onAfterArmRender(class_4587 matrices, class_4597 vertexConsumerProvider, int light, class_2960 skinTexture, class_630 arm, class_591 model) {
            class_4588 buffer = vertexConsumerProvider.getBuffer(class_1921.method_23576(FinalPiece.id("textures/util/rust.png")));
            arm.method_22698(matrices, buffer, light, class_4608.field_21444);
        }
    }
}
