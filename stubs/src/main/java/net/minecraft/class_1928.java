// Stand-in for Minecraft's GameRules (boolean rules of a world, at their defaults until changed).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_4313 field_19390 = new class_4313("doMobSpawning", true);

    private final Map<class_4313, Boolean> values = new HashMap<>();

    public boolean method_8355(class_4313 key) {
        return values.getOrDefault(key, key.defaultValue);
    }

    public void setBoolean(class_4313 key, boolean value) {
        values.put(key, value);
    }

    // Stand-in for Minecraft's GameRules.Key (the name and default of one rule).
    public static final class class_4313 {
        private final String name;
        private final boolean defaultValue;

        class_4313(String name, boolean defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
