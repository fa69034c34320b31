/*
 * Contract for an entity that holds a map of positions to states, which MultiBlockEntityRenderer
 * copies into its render state.
 */
package obvinix.finalpiece.registry.entity.custom.helper.multiblock;

import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public interface MultiBlockEntity {
    void setMultiBlockMap(Map<class_2338, class_2680> blockMap);

    Map<class_2338, class_2680> getMultiBlockMap();
}
