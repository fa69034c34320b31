// Stand-in for Minecraft's EntityAttributeInstance (one attribute of one living entity: its base value and its modifiers).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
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
    }

    private void addModifier(class_1322 modifier) {
        if (modifiers.containsKey(modifier.id())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute: " + modifier.id());
        }
        modifiers.put(modifier.id(), modifier);
    }

    public boolean method_6200(class_2960 id) {
        return modifiers.remove(id) != null;
    }
}
