// Stand-in for Minecraft's StatusEffect (a kind of effect: its attribute modifiers and what it does each tick).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final class_2394 particle;
    private final Map<class_6880<class_1320>, Modifier> attributeModifiers = new LinkedHashMap<>();

    protected class_1291(class_4081 category, int color) {
        this(category, color, null);
    }

    protected class_1291(class_4081 category, int color, class_2394 particle) {
        this.category = category;
        this.color = color;
        this.particle = particle;
    }

    /** Adds a modifier that the effect puts on the attribute while it lasts, scaled by the amplifier plus one. */
    public class_1291 method_5566(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        attributeModifiers.put(attribute, new Modifier(id, amount, operation));
        return this;
    }

    /** Does the effect's work for one tick; false ends the effect. */
    public boolean method_5572(class_3218 world, class_1309 entity, int amplifier) {
        return true;
    }

    /** Whether {@link #method_5572} runs this tick. */
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    /** Hook: puts the effect's modifiers on the entity's attributes, replacing earlier ones with the same ids. */
    public void applyModifiers(class_1309 entity, int amplifier) {
        attributeModifiers.forEach((attribute, modifier) -> {
            class_1324 instance = entity.method_5996(attribute);
            if (instance != null) {
                instance.method_6200(modifier.id());
                instance.addTemporaryModifier(new class_1322(modifier.id(), modifier.amount() * (amplifier + 1), modifier.operation()));
            }
        });
    }

    /** Hook: takes the effect's modifiers off the entity's attributes. */
    public void removeModifiers(class_1309 entity) {
        attributeModifiers.forEach((attribute, modifier) -> {
            class_1324 instance = entity.method_5996(attribute);
            if (instance != null) {
                instance.method_6200(modifier.id());
            }
        });
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + category + ", " + Integer.toHexString(color) + (particle != null ? ", " + particle.getType() : "") + "]";
    }

    private record Modifier(class_2960 id, double amount, class_1322.class_1323 operation) {
    }
}
