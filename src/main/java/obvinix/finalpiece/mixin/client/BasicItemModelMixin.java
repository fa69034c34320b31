/*
 * Adds an extra tint to an item model's update while a living entity holds the stack in either
 * hand and has the Busoshoku covering overlay, then undoes it afterwards. The head injection swaps
 * field_55323 for an extended copy and saves the old list in the static previousTints. The tail
 * injection puts the old list back. The two share that static field, so each head swap relies on
 * its own tail running before the next update begins.
 */
package obvinix.finalpiece.mixin.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10401;
import net.minecraft.class_10410;
import net.minecraft.class_10430;
import net.minecraft.class_10442;
import net.minecraft.class_10444;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_638;
import net.minecraft.class_811;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.core.overlay.FpOverlaysClient;

@Mixin(class_10430.class)
public abstract class BasicItemModelMixin {
    @Shadow
    @Final
    @Mutable
    private List<class_10401> field_55323;

    @Unique
    private static List<class_10401> previousTints = null;

    @Inject(at = @At("HEAD"), method = "update")
    public void onUpdateForLivingEntity(
            class_10444 renderState, class_1799 stack, class_10442 resolver, class_811 transformationMode,
            class_638 world, class_1309 user, int seed, CallbackInfo ci
    ) {
        if (user == null) return;
        if (!stack.method_57826(class_9334.field_50077)) return;
        // This is a reference comparison, so an equal stack that is not the very instance held in
        // a hand is skipped.
        if (user.method_6047() != stack && user.method_6079() != stack) return;

        if (FpOverlaysClient.getOverlays(user.method_5667()).contains(BusoshokuCoveringAbility.Overlay.INSTANCE)) {
            // Keeps the original reference so the tail can restore it exactly.
            previousTints = field_55323;
            // Copies the list before adding, so the original list is never changed and can be
            // reinstated unchanged.
            field_55323 = new ArrayList<>(field_55323);
            field_55323.add(class_10410.method_65480(-11534256));
        }

    }

    @Inject(at = @At("TAIL"), method = "update")
    public void afterUpdateForLivingEntity(
            class_10444 renderState, class_1799 stack, class_10442 resolver, class_811 transformationMode,
            class_638 world, class_1309 user, int seed, CallbackInfo ci
    ) {
        // Null means the head made no swap, so there is nothing to restore. Resetting it to null
        // stops a later update from restoring a stale list.
        if (previousTints != null) {
            field_55323 = previousTints;
            previousTints = null;
        }
    }
}
