// Stand-in for Minecraft's ModelPart (a node of a model: cuboids, a transform and named children; drawing does nothing).
package net.minecraft;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

public final class class_630 {
    float pivotX;
    float pivotY;
    public float field_3655;
    float pitch;
    float yaw;
    float roll;
    float xScale = 1.0F;
    float yScale = 1.0F;
    public float field_37940 = 1.0F;
    boolean visible = true;

    private final List<Cuboid> cuboids;
    private final Map<String, class_630> children;
    private final class_5603 defaultTransform;

    class_630(List<Cuboid> cuboids, Map<String, class_630> children, class_5603 defaultTransform) {
        this.cuboids = cuboids;
        this.children = children;
        this.defaultTransform = defaultTransform;
        resetTransform();
    }

    public class_630 getChild(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public Map<String, class_630> getChildren() {
        return Collections.unmodifiableMap(children);
    }

    public List<Cuboid> getCuboids() {
        return cuboids;
    }

    public class_5603 getTransform() {
        return new class_5603(pivotX, pivotY, field_3655, pitch, yaw, roll);
    }

    /** Takes pivot, rotation and scale from the other part. */
    public void method_17138(class_630 other) {
        pivotX = other.pivotX;
        pivotY = other.pivotY;
        field_3655 = other.field_3655;
        pitch = other.pitch;
        yaw = other.yaw;
        roll = other.roll;
        xScale = other.xScale;
        yScale = other.yScale;
        field_37940 = other.field_37940;
    }

    /** Puts this part and all below it back to the transform they were built with. */
    void resetTransforms() {
        resetTransform();
        children.values().forEach(class_630::resetTransforms);
    }

    private void resetTransform() {
        pivotX = defaultTransform.pivotX();
        pivotY = defaultTransform.pivotY();
        field_3655 = defaultTransform.pivotZ();
        pitch = defaultTransform.pitch();
        yaw = defaultTransform.yaw();
        roll = defaultTransform.roll();
        xScale = 1.0F;
        yScale = 1.0F;
        field_37940 = 1.0F;
    }

    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        render(matrices, vertices, light, overlay, -1);
    }

    /** Walks the tree with each part's transform applied; the cuboids themselves are not drawn. */
    void render(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        if (!visible || (cuboids.isEmpty() && children.isEmpty())) {
            return;
        }
        matrices.method_22903();
        matrices.method_46416(pivotX / 16.0F, pivotY / 16.0F, field_3655 / 16.0F);
        if (pitch != 0.0F || yaw != 0.0F || roll != 0.0F) {
            matrices.method_22907(new Quaternionf().rotationZYX(roll, yaw, pitch));
        }
        if (xScale != 1.0F || yScale != 1.0F || field_37940 != 1.0F) {
            matrices.method_22905(xScale, yScale, field_37940);
        }
        for (class_630 child : children.values()) {
            child.render(matrices, vertices, light, overlay, color);
        }
        matrices.method_22909();
    }

    /** A box from (minX, minY, minZ) to (maxX, maxY, maxZ) in model units, dilation included. */
    public record Cuboid(int u, int v, float minX, float minY, float minZ, float maxX, float maxY, float maxZ,
                         int textureWidth, int textureHeight) {
    }
}
