/*
 * Carries one CameraShakeInfo from server to client under the camera_shake id. It holds no other
 * state, so the codec only has to move power and ticks.
 */
package obvinix.finalpiece.registry.payload.custom.s2c;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.camerashake.CameraShakeInfo;

/**
 * Starts a camera shake on the client.
 */
public record CameraShakeS2cPayload(CameraShakeInfo info) implements class_8710 {
    public static final class_8710.class_9154<CameraShakeS2cPayload> ID = new class_8710.class_9154<>(FinalPiece.id("camera_shake"));
    /**
     * Power is written as a double and ticks as an int, and decode reads them back in that same
     * order. Changing one side without the other would misread every packet.
     */
    public static final class_9139<class_9129, CameraShakeS2cPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, CameraShakeS2cPayload value) {
            buf.writeDouble(value.info.power());
            buf.method_53002(value.info.ticks());
        }

        @Override
        public CameraShakeS2cPayload decode(class_9129 buf) {
            return new CameraShakeS2cPayload(new CameraShakeInfo(buf.readDouble(), buf.readInt()));
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
