// Stand-in for Minecraft's Registries (the static registries, and every registry by its key).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_7923 {
    private static final Map<class_5321<?>, class_2378<?>> BY_KEY = new LinkedHashMap<>();

    public static final class_2378<class_3414> field_41172 = add(new class_2378<>(key("sound_event")));
    public static final class_2378<class_1291> field_41174 = add(new class_2378<>(key("status_effect")));
    public static final class_2378<class_2396<?>> field_41180 = add(new class_2378<>(key("particle_type")));
    public static final class_2378<class_2591<?>> field_41181 = add(new class_2378<>(key("block_entity_type")));
    public static final class_2378<class_1761> field_44687 = add(new class_2378<>(key("item_group")));
    public static final class_2378<class_9331<?>> field_49658 = add(new class_2378<>(key("data_component_type")));
    public static final class_7922<class_2248> field_41175 = add(new class_7922<>(class_7924.field_41254, id("air")));
    public static final class_7922<class_1299<?>> field_41177 = add(new class_7922<>(class_7924.field_41266, id("pig")));
    public static final class_7922<class_1792> field_41178 = add(new class_7922<>(class_7924.field_41197, id("air")));

    static {
        // Damage types are data-driven in Minecraft and not among its static registries; this stub
        // keeps that registry beside them so that byKey finds it.
        add(new class_2378<>(class_7924.field_42534, true));
    }

    private class_7923() {
    }

    /** The registry with this key (static or data-driven), or null. */
    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> byKey(class_5321<? extends class_2378<? extends T>> key) {
        return (class_2378<T>) BY_KEY.get(key);
    }

    private static <R extends class_2378<?>> R add(R registry) {
        BY_KEY.put(registry.getKey(), registry);
        return registry;
    }

    private static <T> class_5321<class_2378<T>> key(String path) {
        return class_5321.ofRegistry(id(path));
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("minecraft", path);
    }
}
