// Stand-in for Minecraft's DataComponentTypes (the vanilla component types the mod reads; named after their use in the mod).
package net.minecraft;

public final class class_9334 {
    /** Present on tools and weapons; its value only has to be non-null. */
    public static final class_9331<Object> field_50077 = register("tool");
    public static final class_9331<class_10124> field_53964 = register("consumable");

    private class_9334() {
    }

    private static <T> class_9331<T> register(String path) {
        // These are registered without codecs, unlike Minecraft's.
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("minecraft", path), class_9331.<T>method_57873().method_57880());
    }
}
