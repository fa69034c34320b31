/*
 * Sends the server the single FpStat the client wants to level up, as one enum value.
 */
package obvinix.finalpiece.registry.payload.custom.c2s;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.data.util.FpStat;

public record LevelUpStatC2sPayload(FpStat stat) implements class_8710 {
    public static final class_8710.class_9154<LevelUpStatC2sPayload> ID = new class_8710.class_9154<>(FinalPiece.id("level_up_stat"));
    public static final class_9139<class_9129, LevelUpStatC2sPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, LevelUpStatC2sPayload value) {
            // This is written with the buffer's enum writer and read back in decode with
            // method_10818 against FpStat.class. Client and server therefore need the same FpStat
            // enum.
            buf.method_10817(value.stat);
        }

        @Override
        public LevelUpStatC2sPayload decode(class_9129 buf) {
            return new LevelUpStatC2sPayload(buf.method_10818(FpStat.class));
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
