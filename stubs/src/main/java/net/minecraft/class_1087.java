// Stand-in for Minecraft's block state model (the parts a block state is drawn with).
package net.minecraft;

import java.util.List;

public class class_1087 {
    private final List<class_10889> parts;

    public class_1087(List<class_10889> parts) {
        this.parts = List.copyOf(parts);
    }

    /**
     * The stand-in's models have one variant, so the random source picks nothing.
     */
    public List<class_10889> method_68512(class_5819 random) {
        return parts;
    }
}
