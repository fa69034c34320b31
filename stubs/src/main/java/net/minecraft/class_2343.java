// Stand-in for Minecraft's BlockEntityProvider (a block that makes a block entity where it is placed, and may tick it).
package net.minecraft;

public interface class_2343 {
    class_2586 method_10123(class_2338 pos, class_2680 state);

    /** The ticker for a block entity of the given type, or null when it does not tick. */
    default <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return null;
    }
}
