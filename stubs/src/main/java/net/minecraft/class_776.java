// Stand-in for Minecraft's BlockRenderManager (gives block state models and the block model renderer).
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_776 {
    private final Map<class_2680, class_1087> models = new HashMap<>();
    private final class_778 modelRenderer = new class_778();

    /**
     * A block state is drawn with the model block/<path> of its block.
     */
    public class_1087 method_3349(class_2680 state) {
        return models.computeIfAbsent(state, s -> new class_1087(List.of(
                new class_10889(class_7923.field_41175.method_10221(s.method_26204()).method_45138("block/")))));
    }

    public class_778 method_3350() {
        return modelRenderer;
    }
}
