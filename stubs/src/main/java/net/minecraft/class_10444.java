// Stand-in for Minecraft's ItemRenderState (the layers an item is drawn with, filled by its item model).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_10444 {
    private final List<Layer> layers = new ArrayList<>();

    public void clear() {
        layers.clear();
    }

    public Layer newLayer() {
        Layer layer = new Layer();
        layers.add(layer);
        return layer;
    }

    public List<Layer> getLayers() {
        return Collections.unmodifiableList(layers);
    }

    public static class Layer {
        public class_2960 model;
        public int[] tints = new int[0];
    }
}
