// Stand-in for Minecraft's EntityAttributeInstance (one attribute of one living entity: its base value and its modifiers).
package net.minecraft;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private final Set<class_2960> temporary = new HashSet<>();
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    /** Hook: the attribute this instance holds. */
    public class_6880<class_1320> getAttribute() {
        return attribute;
    }

    /** Hook. */
    public double getBaseValue() {
        return baseValue;
    }

    /** Hook. */
    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    /** Hook: the base value plus the added amounts, times each multiplier, within the attribute's bounds. */
    public double getValue() {
        double value = baseValue;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6328) {
                value += modifier.comp_2449();
            }
        }
        // Minecraft also adds the summed value times each multiplied-base amount before this loop,
        // and caches the result.
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6330) {
                value *= 1.0 + modifier.comp_2449();
            }
        }
        return attribute.comp_349().clamp(value);
    }

    public class_1322 method_6199(class_2960 id) {
        return modifiers.get(id);
    }

    /** Adds a modifier; a second modifier under the same id is refused. */
    public void method_26837(class_1322 modifier) {
        addModifier(modifier);
    }

    /** Hook: adds a modifier that lasts only while its cause does (a status effect); refused like a persistent one. */
    public void addTemporaryModifier(class_1322 modifier) {
        addModifier(modifier);
        temporary.add(modifier.id());
    }

    private void addModifier(class_1322 modifier) {
        if (modifiers.containsKey(modifier.id())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute: " + modifier.id());
        }
        modifiers.put(modifier.id(), modifier);
    }

    public boolean method_6200(class_2960 id) {
        temporary.remove(id);
        return modifiers.remove(id) != null;
    }

    /** Hook: the base value and the persistent modifiers, as a saved entity keeps them. */
    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        // Minecraft saves numbers as doubles and modifiers as a list, not as strings under flat
        // keys.
        nbt.method_10582("base", Double.toString(baseValue));
        for (class_1322 modifier : modifiers.values()) {
            if (!temporary.contains(modifier.id())) {
                nbt.method_10582(modifier.id().toString(), modifier.comp_2449() + " " + modifier.operation().name());
            }
        }
        return nbt;
    }

    /** Hook: reads back what {@link #toNbt} wrote, in place of the base value and persistent modifiers. */
    public void readNbt(class_2487 nbt) {
        modifiers.keySet().removeIf(id -> !temporary.contains(id));
        for (String key : nbt.getKeys()) {
            String[] value = nbt.method_68564(key, "").split(" ");
            if (key.equals("base")) {
                baseValue = Double.parseDouble(value[0]);
            } else {
                addModifier(new class_1322(class_2960.method_60654(key), Double.parseDouble(value[0]), class_1322.class_1323.valueOf(value[1])));
            }
        }
    }
}
