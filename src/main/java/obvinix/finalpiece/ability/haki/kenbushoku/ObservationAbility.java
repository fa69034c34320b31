/*
 * Active ability that toggles observation haki, together with the client-side rendering that draws
 * entities through its own layer. On the server it plays a sound on start, cancels on a renewed
 * hold or when an NPC user leaves combat, and sets a cooldown of 60 on stop. On the client,
 * renderObservation turns a squared distance into a distance and draws the model only within
 * range, where the range is half the local player's HAKI stat. Render layers are built once per
 * texture and reused from OBSERVATION_LAYER.
 */
package obvinix.finalpiece.ability.haki.kenbushoku;

import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4668;
import net.minecraft.class_583;
import net.minecraft.class_9848;

import org.jetbrains.annotations.NotNull;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.SoundPlayer;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.FpSounds;

public class ObservationAbility extends ActiveAbility {
    public static final ObservationAbility INSTANCE = new ObservationAbility();
    // One cached render layer per texture
    @Environment(EnvType.CLIENT)
    private static final Function<class_2960, class_1921> OBSERVATION_LAYER = class_156.method_34866((texture) -> {
        // Every layer gets the same state parameters, and only the texture state differs between
        // cached entries.
        class_4668.class_4683 textureState = new class_4668.class_4683(texture, false);
        class_1921.class_4688 multiPhaseParameters = class_1921.class_4688.method_23598()
                .method_34577(textureState)
                .method_23608(class_1921.field_21383)
                .method_23611(class_1921.field_21385)
                .method_23610(class_1921.field_21359)
                .method_24297(class_1921.class_4750.field_21854);
        return class_1921.method_24049("observation", 1536, true, true, class_10799.field_56906, multiPhaseParameters);
    });

    protected ObservationAbility() {
        super(FinalPiece.id("observation"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return true;
    }

    @Override
    public boolean isPrioritizedForNpc(NpcEntity npc, @NotNull class_1309 target) {
        return !npc.method_6057(target);
    }

    @Override
    public boolean useLockSystem() {
        return false;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Cleared first so that onTick cancels only on a hold made after start.
        ctx.setHolding(false);
        SoundPlayer.of(user).setSound(FpSounds.KENBUSHOKU_HAKI).setVolume(2.0F).play();
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // && binds tighter than ||, so this cancels on any hold, or when the user is an NPC that
        // is out of combat.
        if (ctx.isHolding() || user instanceof NpcEntity npc && !npc.isInCombat()) {
            ctx.setCanceled(true);
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        setCooldown(user, 60);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.DISABLES)
                .build();
    }

    /**
     * Dividing by 2.0 gives a double range: a HAKI stat of 40 gives 20.0, and a stat of 0 gives
     * 0.0, so only a distance of exactly 0 passes canApply.
     */
    public static double getMaxDistance(FpData data) {
        return data.getStat(FpStat.HAKI) / 2.0;
    }

    @Environment(EnvType.CLIENT)
    public static boolean canApply(double distance) {
        // Uses the local client's own data, so the range depends on the viewer and not on the
        // entity being drawn.
        return distance <= getMaxDistance(FinalPieceClient.getFpData());
    }

    @Environment(EnvType.CLIENT)
    public static void renderObservation(class_583<?> model, class_4587 matrices, class_4597 vertexConsumerProvider, int light, double squaredDistance, boolean important) {
        // Callers pass a squared distance, and the root lets it be compared with the range in the
        // same units, for example squared 100 becomes 10.
        double distance = Math.sqrt(squaredDistance);

        if (!ObservationAbility.canApply(distance)) {
            return;
        }

        class_4588 buffer = vertexConsumerProvider.getBuffer(getObservationLayer(FinalPiece.id("textures/util/observation.png")));
        // Important models get the color -1, and others get the color that method_61330 returns
        // for 50 and -1.
        model.method_62100(matrices, buffer, 0xF000F0, class_4608.field_21444, important ? -1 : class_9848.method_61330(50, -1));
    }

    @Environment(EnvType.CLIENT)
    public static class_1921 getObservationLayer(class_2960 identifier) {
        return OBSERVATION_LAYER.apply(identifier);
    }
}
