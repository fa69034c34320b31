// Stand-in for Minecraft's ModelPartData (one node of a model's part tree before it is built).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {
    private final List<class_5606.CuboidData> cuboids;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(List<class_5606.CuboidData> cuboids, class_5603 transform) {
        this.cuboids = cuboids;
        this.transform = transform;
    }

    /** Adds (or replaces) the child of that name and returns it. */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(List.copyOf(builder.cuboids), transform);
        // Drops a replaced child's children, where Minecraft moves them to the new child.
        children.put(name, child);
        return child;
    }

    class_630 createPart(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.createPart(textureWidth, textureHeight)));
        List<class_630.Cuboid> baked = cuboids.stream().map(cuboid -> cuboid.bake(textureWidth, textureHeight)).toList();
        return new class_630(baked, parts, transform);
    }
}
