// Stand-in for Minecraft's VoxelShapes (the common shapes: empty, the full cube, and single boxes).
package net.minecraft;

import java.util.List;

public final class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL_CUBE = new class_265(List.<double[]>of(new double[]{0, 0, 0, 1, 1, 1}));

    private class_259() {
    }

    public static class_265 method_1073() {
        return EMPTY;
    }

    public static class_265 method_1077() {
        return FULL_CUBE;
    }

    /** One box in block space; a box with no volume is the empty shape. */
    public static class_265 cuboid(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Inverted boxes give the empty shape here; Minecraft throws instead.
        if (maxX <= minX || maxY <= minY || maxZ <= minZ) {
            return EMPTY;
        }
        return new class_265(List.<double[]>of(new double[]{minX, minY, minZ, maxX, maxY, maxZ}));
    }
}
