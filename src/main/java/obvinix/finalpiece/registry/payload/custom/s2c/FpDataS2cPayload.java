/*
 * Carries an FpData object to the client as one NBT compound. FpDataNbt converts it to a compound
 * when encoding and back into FpData when decoding.
 */
package obvinix.finalpiece.registry.payload.custom.s2c;

import net.minecraft.class_2487;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.util.FpDataNbt;

public record FpDataS2cPayload(FpData fpData) implements class_8710 {
    public static final class_8710.class_9154<FpDataS2cPayload> ID = new class_8710.class_9154<>(FinalPiece.id("fp_data"));
    public static final class_9139<class_9129, FpDataS2cPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, FpDataS2cPayload value) {
            // The whole FpData goes through a single compound, so whatever FpDataNbt leaves out of
            // that compound does not reach the client.
            buf.method_10794(FpDataNbt.createFpDataNbt(value.fpData));
        }

        @Override
        public FpDataS2cPayload decode(class_9129 buf) {
            // The compound read here may be null. In that case conversion is skipped and the
            // payload carries a null fpData, which receivers have to handle.
            class_2487 fpDataNbt = buf.method_10798();
            FpData data = null;

            if (fpDataNbt != null) {
                data = FpDataNbt.createFpData(fpDataNbt);
            }

            return new FpDataS2cPayload(data);
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

}
