// Stand-in for Minecraft's Block (a block type: its settings and all its states, built from its properties).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.serialization.MapCodec;

public class class_2248 extends class_4970 {
    private final class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        this(settings, new class_2769<?>[0]);
    }

    /** A block whose states are every combination of the given properties; the default takes each property's first value. */
    protected class_2248(class_4970.class_2251 settings, class_2769<?>... properties) {
        super(settings);
        List<Map<class_2769<?>, Comparable<?>>> combinations = new ArrayList<>();
        combinations.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combination : combinations) {
                for (Comparable<?> value : property.values()) {
                    Map<class_2769<?>, Comparable<?>> extended = new LinkedHashMap<>(combination);
                    extended.put(property, value);
                    next.add(extended);
                }
            }
            combinations = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, class_2680> table = new HashMap<>();
        for (Map<class_2769<?>, Comparable<?>> combination : combinations) {
            table.put(combination, new class_2680(this, combination, table));
        }
        this.defaultState = table.get(combinations.get(0));
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public float method_9520() {
        return settings.resistance;
    }

    /** Whether the shape covers the whole face of the block on the given side. */
    public static boolean method_9501(class_265 shape, class_2350 side) {
        return shape.coversFace(side);
    }

    /** Called when an entity stands on this block; plain blocks do nothing. */
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return method_54094(class_2248::new);
    }

    @Override
    public String toString() {
        return "Block{" + (settings.registryKey != null ? settings.registryKey.getValue() : "unregistered") + "}";
    }
}
