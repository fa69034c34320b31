// Stand-in for Minecraft's VoxelShape (a block-space shape made of boxes, each {minX, minY, minZ, maxX, maxY, maxZ}).
package net.minecraft;

import java.util.List;

public final class class_265 {
    private final List<double[]> boxes;

    class_265(List<double[]> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    /** Whether one box fills the whole block. */
    public boolean isFullCube() {
        for (double[] box : boxes) {
            if (box[0] <= 0 && box[1] <= 0 && box[2] <= 0 && box[3] >= 1 && box[4] >= 1 && box[5] >= 1) {
                return true;
            }
        }
        return false;
    }

    /** Whether one box reaches the given side of the block and covers all of that face. */
    boolean coversFace(class_2350 side) {
        class_2382 step = side.getVector();
        int[] offset = {step.method_10263(), step.method_10264(), step.method_10260()};
        for (double[] box : boxes) {
            boolean covers = true;
            for (int axis = 0; axis < 3 && covers; axis++) {
                if (offset[axis] > 0) {
                    covers = box[axis + 3] >= 1;
                } else if (offset[axis] < 0) {
                    covers = box[axis] <= 0;
                } else {
                    covers = box[axis] <= 0 && box[axis + 3] >= 1;
                }
            }
            if (covers) {
                return true;
            }
        }
        return false;
    }
}
