package obvinix.finalpiece.core.camerashake;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5819;

import obvinix.finalpiece.registry.payload.custom.s2c.CameraShakeS2cPayload;

/**
 * Holds the shake the server sent last; the camera mixin moves the camera by {@link #getOffset()}
 * until the shake runs out.
 */
@Environment(EnvType.CLIENT)
public class CameraShakeClient {
    private static final class_5819 random = class_5819.method_43047();
    private static CameraShakeInfo shake;
    private static int ticksLeft;

    public static void initialise() {
        ClientPlayNetworking.registerGlobalReceiver(CameraShakeS2cPayload.ID, CameraShakeClient::onCameraShakePayload);
        ClientTickEvents.END_CLIENT_TICK.register(CameraShakeClient::onEndClientTick);
    }

    private static void onCameraShakePayload(CameraShakeS2cPayload payload, ClientPlayNetworking.Context context) {
        // A new shake replaces the running one.
        shake = payload.info();
        ticksLeft = shake.ticks();
    }

    private static void onEndClientTick(class_310 client) {
        if (shake != null && --ticksLeft <= 0) {
            shake = null;
        }
    }

    /**
     * A random offset of up to the shake's power on each axis, fading out as the shake runs down;
     * zero when there is no shake.
     */
    public static class_243 getOffset() {
        if (shake == null) return class_243.field_1353;
        double power = shake.power() * ticksLeft / shake.ticks();
        return new class_243((random.method_43058() * 2 - 1) * power, (random.method_43058() * 2 - 1) * power, (random.method_43058() * 2 - 1) * power);
    }
}
