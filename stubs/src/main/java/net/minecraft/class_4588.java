// Stand-in for Minecraft's VertexConsumer (drawing does nothing: every call returns the same consumer).
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        return this;
    }

    default class_4588 method_22915(float red, float green, float blue, float alpha) {
        return this;
    }

    default class_4588 method_22913(float u, float v) {
        return this;
    }

    default class_4588 method_22922(int overlay) {
        return this;
    }

    default class_4588 method_60803(int light) {
        return this;
    }

    default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        return this;
    }
}
