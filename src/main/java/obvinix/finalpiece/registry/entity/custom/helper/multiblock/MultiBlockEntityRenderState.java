/*
 * Render-state holder filled by MultiBlockEntityRenderer with the entity's position-to-state map,
 * its interpolated position and the biome entry that MultiBlockView uses for colour lookups.
 */
package obvinix.finalpiece.registry.entity.custom.helper.multiblock;

import java.util.Map;

import net.minecraft.class_10017;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_6880;

public class MultiBlockEntityRenderState extends class_10017 {
    public Map<class_2338, class_2680> multiBlockMap;
    public class_243 pos;
    /**
     * Taken at the entity's own block position; if null, MultiBlockView's colour lookup returns
     * -1.
     */
    public class_6880<class_1959> biome;
}
