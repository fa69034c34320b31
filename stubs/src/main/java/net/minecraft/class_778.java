// Stand-in for Minecraft's BlockModelRenderer (no drawing here: rendering does nothing).
package net.minecraft;

import java.util.List;

public class class_778 {
    public void method_3374(class_1920 world, List<class_10889> parts, class_2680 state, class_2338 pos, class_4587 matrices,
                            class_4588 vertexConsumer, boolean cull, int overlay) {
        // Drawing does nothing in the stand-in.
    }
}
