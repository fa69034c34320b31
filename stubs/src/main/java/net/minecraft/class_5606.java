// Stand-in for Minecraft's ModelPartBuilder (collects the cuboids of one model part).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    final List<CuboidData> cuboids = new ArrayList<>();
    private int textureU;
    private int textureV;

    public static class_5606 method_32108() {
        return new class_5606();
    }

    /** Texture offset of the cuboids added after this call. */
    public class_5606 method_32101(int u, int v) {
        this.textureU = u;
        this.textureV = v;
        return this;
    }

    public class_5606 method_32098(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ, class_5605 dilation) {
        cuboids.add(new CuboidData(textureU, textureV, offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, dilation));
        return this;
    }

    record CuboidData(int u, int v, float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ, class_5605 dilation) {
        class_630.Cuboid bake(int textureWidth, int textureHeight) {
            return new class_630.Cuboid(u, v,
                    offsetX - dilation.radiusX, offsetY - dilation.radiusY, offsetZ - dilation.radiusZ,
                    offsetX + sizeX + dilation.radiusX, offsetY + sizeY + dilation.radiusY, offsetZ + sizeZ + dilation.radiusZ,
                    textureWidth, textureHeight);
        }
    }
}
