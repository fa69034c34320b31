/*
 * Active ability that toggles a busoshoku covering overlay on its user. Starting it attaches the
 * overlay on the server and plays a sound. Each tick cancels it if the context reports holding
 * again, or if an NPC user is out of combat. Stopping removes the overlay and sets a cooldown of
 * 20. The nested Overlay is registered when the singleton is built, and it draws the covering
 * texture over two model parts after the real model renders and over the arm in arm rendering.
 */
package obvinix.finalpiece.ability.haki.busoshoku;

import net.minecraft.class_10042;
import net.minecraft.class_1309;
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
import obvinix.finalpiece.ability.haki.ClientHakiUtils;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.SoundPlayer;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.overlay.FpOverlay;
import obvinix.finalpiece.core.overlay.FpOverlays;
import obvinix.finalpiece.core.overlay.FpOverlaysServer;
import obvinix.finalpiece.registry.FpSounds;

public class BusoshokuCoveringAbility extends ActiveAbility {
    /**
     * Single shared instance, and its constructor also registers the overlay, so any further
     * instance would call registerOverlay again.
     */
    public static final BusoshokuCoveringAbility INSTANCE = new BusoshokuCoveringAbility();

    protected BusoshokuCoveringAbility() {
        super(FinalPiece.id("busoshoku_covering"));
        FpOverlays.registerOverlay(Overlay.INSTANCE);
    }

    /**
     * NPCs may use this against any target, and it is always prioritized, so the NPC side is
     * limited only by the combat check in onTick.
     */
    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return true;
    }

    @Override
    public boolean isPrioritizedForNpc(NpcEntity npc, @NotNull class_1309 target) {
        return true;
    }

    @Override
    public boolean useLockSystem() {
        return false;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        FpOverlaysServer.addOverlay(user, Overlay.INSTANCE);
        SoundPlayer.of(user).setSound(FpSounds.BUSOSHOKU_HAKI).setVolume(2.0F).play();
        // Cleared here so that onTick cancels only when holding is set again after the ability has
        // started.
        ctx.setHolding(false);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        if (ctx.isHolding()) {
            ctx.setCanceled(true);
        }
        // NPCs drop the covering as soon as they leave combat, so it is not left on between
        // fights.
        if (user instanceof NpcEntity npc && !npc.isInCombat()) {
            ctx.setCanceled(true);
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Removes the overlay added in onStart before starting the cooldown of 20.
        FpOverlaysServer.removeOverlay(user, Overlay.INSTANCE);
        setCooldown(user, 20);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.DISABLES)
                .build();
    }

    /**
     * Client render hook for the covering, with the same id as the ability.
     */
    public static class Overlay extends FpOverlay {
        public static final Overlay INSTANCE = new Overlay();

        protected Overlay() {
            super(FinalPiece.id("busoshoku_covering"));
        }

        @Override
        public void onAfterRealModelRender(class_10042 state, class_4587 matrices, class_4597 vertexConsumerProvider, int light, class_572<?> model) {
            class_4588 buffer = ClientHakiUtils.createBuffer(vertexConsumerProvider);
            // Both parts share one buffer and the passed light, and they are drawn after the real
            // model, so the covering texture is layered over them.
            model.field_27433.method_22698(matrices, buffer, light, class_4608.field_21444);
            model.field_3401.method_22698(matrices, buffer, light, class_4608.field_21444);
        }

        @Override
        public void onAfterArmRender(class_4587 matrices, class_4597 vertexConsumerProvider, int light, class_2960 skinTexture, class_630 arm, class_591 model) {
            arm.method_22698(matrices, ClientHakiUtils.createBuffer(vertexConsumerProvider), light, class_4608.field_21444);
        }
    }
}
