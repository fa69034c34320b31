package obvinix.finalpiece.mixin.client;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import obvinix.finalpiece.core.camerashake.CameraShakeClient;

/**
 * Moves the camera by the current camera shake after it is placed for the frame.
 */
@Mixin(class_4184.class)
public abstract class CameraMixin {
    @Shadow protected abstract void method_19322(class_243 pos);

    @Shadow public abstract class_243 method_19326();

    @Inject(method = "update", at = @At("TAIL"))
    private void onUpdate(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickProgress, CallbackInfo ci) {
        method_19322(method_19326().method_1019(CameraShakeClient.getOffset()));
    }
}
