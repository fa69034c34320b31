/*
 * Maps an explosion center and size to the block positions it covers.
 */
package obvinix.finalpiece.core.explosion;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_243;

@FunctionalInterface
public interface ExplosionShape {
    /**
     * Offsets step by 1 from -size while below size, so size 2.5 tries -2.5 to 1.5 on each axis,
     * and size 0 gives an empty set.
     */
    ExplosionShape SPHERE = (center, size) -> {
        Set<class_2338> set = new HashSet<>();
        for (double x=-size;x<size;x++) {
            for (double y=-size;y<size;y++) {
                for (double z=-size;z<size;z++) {
                    class_243 pos = center.method_1031(x, y, z);
                    if (!pos.method_24802(center, size)) continue;
                    set.add(class_2338.method_49638(pos));
                }
            }
        }
        return set;
    };

    Set<class_2338> calculateBlocks(class_243 center, double size);
}
