/*
 * Changes how entities compute their size and lets the pose be pushed again through the tracked
 * data. During calculateDimensions, the vanilla getDimensions call is wrapped. For living entities
 * that have a transform overlay, the result is scaled by the overlay's width and height factors.
 * For example, factors 2 and 1 double the width and leave the height as it is.
 */
package obvinix.finalpiece.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2945;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import obvinix.finalpiece.core.entity.EntityExpander;
import obvinix.finalpiece.core.overlay.FpOverlaysClient;
import obvinix.finalpiece.core.overlay.FpOverlaysServer;
import obvinix.finalpiece.core.overlay.FpTransformOverlay;

@Mixin(class_1297.class)
public abstract class EntityMixin implements EntityExpander {

    @Shadow @Final protected class_2945 field_6011;
    @Shadow @Final protected static class_2940<class_4050> field_18064;

    @Shadow public abstract class_4050 method_18376();

    @Redirect(method = "calculateDimensions", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/Entity;getDimensions(Lnet/minecraft/entity/EntityPose;)Lnet/minecraft/entity/EntityDimensions;"))
    public class_4048 redirectGetDimensions(class_1297 instance, class_4050 pose) {
        class_4048 dimensions = instance.method_18377(pose);
        if (instance instanceof class_1309 living) {
            class_1937 world = instance.method_37908();
            // The client-side flag on the world picks the overlay store, client or server,
            // matching the side this runs on.
            FpTransformOverlay transform = world.field_9236 ? FpOverlaysClient.getTransformOverlay(living) : FpOverlaysServer.getTransformOverlay(living);
            if (transform != null) {
                dimensions = dimensions.method_19539(transform.getScaleWidth(), transform.getScaleHeight());
            }
        }
        return dimensions;
    }

    @Override
    public void finalPiece$updatePose() {
        // Writes the current pose back into its tracked entry with the force flag set, so the
        // entry counts as changed even when the value is the same.
        this.field_6011.method_49743(field_18064, this.method_18376(), true);
    }

}
