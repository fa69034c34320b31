// Stand-in for Minecraft's NbtHelper (block states saved as a compound: block id and property values).
package net.minecraft;

import java.util.Map;
import java.util.Optional;

public final class class_2512 {
    private class_2512() {
    }

    /** {Name: "namespace:block", Properties: {property: value as text, ...}}. */
    public static class_2487 method_10686(class_2680 state) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", class_7923.field_41175.method_10221(state.method_26204()).toString());
        Map<class_2769<?>, Comparable<?>> entries = state.getEntries();
        if (!entries.isEmpty()) {
            class_2487 properties = new class_2487();
            entries.forEach((property, value) -> properties.method_10582(property.name(), valueText(value)));
            nbt.method_10566("Properties", properties);
        }
        return nbt;
    }

    /** The state saved by method_10686; an unknown block gives air, unknown properties keep their defaults. */
    public static class_2680 method_10681(class_7871<class_2248> blocks, class_2487 nbt) {
        class_2960 id = class_2960.method_60654(nbt.method_68564("Name", "minecraft:air"));
        Optional<class_6880.class_6883<class_2248>> block = blocks.method_46746(class_5321.method_29179(class_7924.field_41254, id));
        if (block.isEmpty()) {
            return class_2246.field_10124.method_9564();
        }
        class_2680[] state = {block.get().comp_349().method_9564()};
        nbt.method_68568("Properties").method_68561((name, value) ->
                value.method_68658().ifPresent(text -> state[0] = state[0].withValue(name, text)));
        return state[0];
    }

    private static String valueText(Comparable<?> value) {
        if (value instanceof class_3542 named) {
            return named.method_15434();
        }
        return value instanceof Enum<?> constant ? constant.name().toLowerCase(java.util.Locale.ROOT) : value.toString();
    }
}
