// Stand-in for Minecraft's ItemEnchantmentsComponent (enchantments with their levels).
package net.minecraft;

import java.util.Map;

/**
 * Holds enchantment levels; method_57543 reports none.
 */
public final class class_9304 {
    public static final class_9304 DEFAULT = new class_9304(Map.of());

    private final Map<class_6880<?>, Integer> levels;

    public class_9304(Map<class_6880<?>, Integer> levels) {
        this.levels = Map.copyOf(levels);
    }

    public boolean method_57543() {
        return levels.isEmpty();
    }
}
