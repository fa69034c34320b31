// Stand-in for Minecraft's DefaultAttributeContainer (the attributes, with base values, that each entity of a type starts with).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_6880<class_1320>, Double> baseValues;

    private class_5132(Map<class_6880<class_1320>, Double> baseValues) {
        this.baseValues = baseValues;
    }

    /** Hook: a fresh attribute instance for each attribute, at its base value. */
    public Map<class_6880<class_1320>, class_1324> createInstances() {
        Map<class_6880<class_1320>, class_1324> instances = new LinkedHashMap<>();
        baseValues.forEach((attribute, base) -> instances.put(attribute, new class_1324(attribute, base)));
        return instances;
    }

    /** Stand-in for DefaultAttributeContainer.Builder: collects the attributes and their base values. */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> baseValues = new LinkedHashMap<>();

        /** Hook: adds the attribute at its default value. */
        public class_5133 add(class_6880<class_1320> attribute) {
            return method_26868(attribute, attribute.comp_349().getDefaultValue());
        }

        /** Adds the attribute, or replaces its base value when it is already there. */
        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            baseValues.put(attribute, baseValue);
            return this;
        }

        public class_5132 method_26866() {
            return new class_5132(new LinkedHashMap<>(baseValues));
        }
    }
}
