// Stand-in for Minecraft's EntityAttributeModifier (an amount added to an attribute under an id, in one of the operations).
package net.minecraft;

public record class_1322(class_2960 id, double comp_2449, class_1323 operation) {

    /** Stand-in for EntityAttributeModifier.Operation: how a modifier changes the value. */
    public enum class_1323 {
        /** Adds the amount to the base value. */
        field_6328,
        /** Multiplies the whole value by one plus the amount. */
        field_6330
    }
}
