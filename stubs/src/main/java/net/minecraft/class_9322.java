// Stand-in for Minecraft's ComponentHolder (an object carrying data components, such as an item stack).
package net.minecraft;

public interface class_9322 {
    class_9323 method_57353();

    /** The component's value, or null when absent. */
    default <T> T method_58694(class_9331<? extends T> type) {
        return method_57353().method_58694(type);
    }

    default boolean method_57826(class_9331<?> type) {
        return method_57353().contains(type);
    }
}
