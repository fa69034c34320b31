// Stand-in for Minecraft's Model (a root model part and the render layer its textures are drawn in).
package net.minecraft;

import java.util.function.Function;

public abstract class class_3879 {
    protected final class_630 field_54014;
    private final Function<class_2960, class_1921> layerFactory;

    public class_3879(class_630 root, Function<class_2960, class_1921> layerFactory) {
        this.field_54014 = root;
        this.layerFactory = layerFactory;
    }

    class_1921 layerFor(class_2960 texture) {
        return layerFactory.apply(texture);
    }

    public void method_60879(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        method_62100(matrices, vertices, light, overlay, -1);
    }

    public void method_62100(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        field_54014.render(matrices, vertices, light, overlay, color);
    }
}
