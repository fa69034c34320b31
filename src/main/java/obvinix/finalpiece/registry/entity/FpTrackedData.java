/*
 * Defines two custom tracked-data handlers and registers them with Fabric under mod identifiers.
 * One handler carries a map of block positions to block states, and the other wraps the existing
 * codec class_243.field_52694.
 */
package obvinix.finalpiece.registry.entity;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricTrackedDataRegistry;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_2941;
import net.minecraft.class_7225;
import net.minecraft.class_7887;
import net.minecraft.class_7924;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import obvinix.finalpiece.FinalPiece;

public class FpTrackedData {
    /**
     * The wire format is an int count followed by, for each entry, a position and then its state.
     * Decode must read these in exactly the order encode writes them. Example: a two-entry map is
     * sent as count 2, position A, state A, position B, state B.
     */
    public static final class_2941<Map<class_2338, class_2680>> MULTI_BLOCK_MAP = class_2941.method_56031(
            new class_9139<class_9129, Map<class_2338, class_2680>>() {
                public Map<class_2338, class_2680> decode(class_9129 buf) {
                    Map<class_2338, class_2680> map = new HashMap<>();
                    // A count of zero or less skips the loop and returns an empty map.
                    int size = buf.readInt();
                    // Block states are resolved against the built-in registries
                    class_7225.class_7226<class_2248> wrapper = class_7887.method_46817().method_46762(class_7924.field_41254);
                    for (int i = 0; i < size; i++) {
                        map.put(buf.method_10811(), class_2512.method_10681(wrapper, buf.method_10798()));
                    }
                    return map;
                }
                public void encode(class_9129 buf, Map<class_2338, class_2680> value) {
                    buf.method_53002(value.size());
                    // Entries go out in the map's iteration order. Decode rebuilds a HashMap, so
                    // that order carries no meaning.
                    value.forEach((pos, state) -> {
                        buf.method_10807(pos);
                        buf.method_10794(class_2512.method_10686(state));
                    });
                }
            }
    );
    public static final class_2941<class_243> VECTOR_3D = class_2941.method_56031(class_243.field_52694);

    public static void initialise() {
        // The static handlers already exist before these calls, created when the class first
        // loads. Each one is registered under its own identifier.
        FabricTrackedDataRegistry.register(FinalPiece.id("multi_block_map"), MULTI_BLOCK_MAP);
        FabricTrackedDataRegistry.register(FinalPiece.id("vector_3d"), VECTOR_3D);
    }
}
