// Stand-in for Minecraft's BasicItemModel (one model with its list of tint sources).
package net.minecraft;

import java.util.List;

public class class_10430 {
    private final class_2960 model;
    private final List<class_10401> field_55323;

    public class_10430(class_2960 model, List<class_10401> tints) {
        this.model = model;
        this.field_55323 = tints;
    }

    /**
     * Adds one layer to the render state, tinted by each tint source in order.
     */
    public void method_65584(class_10444 state, class_1799 stack, class_10442 resolver, class_811 transformationMode,
                             class_638 world, class_1309 user, int seed) {
        class_10444.Layer layer = state.newLayer();
        layer.model = model;
        int[] tints = new int[field_55323.size()];
        for (int i = 0; i < tints.length; i++) {
            tints[i] = field_55323.get(i).getTint(stack, world, user);
        }
        layer.tints = tints;
    }
}
