/*
 * Computes the block positions of an upright cylinder around an explosion centre. The radius is
 * the explosion size and the height is fixed per instance. With goBelow it extends the same height
 * downward as well as upward from the centre.
 */
package obvinix.finalpiece.core.explosion.shape;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_243;

import obvinix.finalpiece.core.explosion.ExplosionShape;

public class CylinderExplosionShape implements ExplosionShape {
    private final double height;
    private final boolean goBelow;

    public CylinderExplosionShape(double height, boolean goBelow) {
        this.height = height;
        this.goBelow = goBelow;
    }

    @Override
    public Set<class_2338> calculateBlocks(class_243 center, double size) {
        Set<class_2338> set = new HashSet<>();
        // Size 3 and height 2 give layers at y 0, 1, 2 without goBelow and -2 through 2 with it.
        final double minHeight = goBelow ? -height : 0;
        // Steps of 1 start at -size, so a fractional size of 2.5 samples -2.5, -1.5, … 2.5.
        for (double x = -size; x <= size; x++) {
            for (double y = minHeight; y <= height; y++) {
                for (double z = -size; z <= size; z++) {
                    class_243 pos = center.method_1031(x, y, z);
                    // The point is compared with the axis point at its own height, so only
                    // horizontal distance counts and every layer gets the same round
                    // cross-section.
                    if (pos.method_24802(new class_243(center.field_1352, pos.field_1351, center.field_1350), size)) {
                        // Points that land in the same block are merged by the set.
                        set.add(class_2338.method_49638(pos));
                    }
                }
            }
        }
        return set;
    }
}
