// Stand-in for Minecraft's EntityAttribute (a named number of a living entity, with its default value and its bounds).
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double defaultValue;
    private final double min;
    private final double max;

    public class_1320(String translationKey, double defaultValue, double min, double max) {
        this.translationKey = translationKey;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    /** Hook: the base value of an entity that was given the attribute without one. */
    public double getDefaultValue() {
        return defaultValue;
    }

    /** Hook: the value brought within the attribute's bounds. */
    public double clamp(double value) {
        return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value));
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
