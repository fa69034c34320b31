package obvinix.finalpiece.core.camerashake;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import obvinix.finalpiece.registry.payload.custom.s2c.CameraShakeS2cPayload;

public class CameraShakeServer {

    /**
     * A shake with no power or no ticks is not sent, e.g. for a player at the far corner of an
     * explosion's box.
     */
    public static void sendCameraShake(class_3222 player, CameraShakeInfo info) {
        if (info.power() <= 0 || info.ticks() <= 0) return;
        ServerPlayNetworking.send(player, new CameraShakeS2cPayload(info));
    }
}
