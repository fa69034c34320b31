// Stand-in for Minecraft's BlockModelPart (one part of a block's model, named by its model id).
package net.minecraft;

public class class_10889 {
    private final class_2960 model;

    public class_10889(class_2960 model) {
        this.model = model;
    }

    public class_2960 getModel() {
        return model;
    }
}
