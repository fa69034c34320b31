// Stand-in for Minecraft's VertexConsumerProvider (gives the vertex consumer of a render layer).
package net.minecraft;

@FunctionalInterface
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
}
