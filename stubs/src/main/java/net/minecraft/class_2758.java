// Stand-in for Minecraft's IntProperty (an integer block state property between a minimum and a maximum).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class class_2758 extends class_2769<Integer> {
    private final List<Integer> values;

    public class_2758(String name, int min, int max) {
        super(name);
        if (min < 0 || max <= min) {
            throw new IllegalArgumentException("Bad range for property " + name + ": " + min + ".." + max);
        }
        List<Integer> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(i);
        }
        this.values = List.copyOf(list);
    }

    @Override
    public List<Integer> values() {
        return values;
    }

    @Override
    public Optional<Integer> parse(String text) {
        try {
            int value = Integer.parseInt(text);
            return values.contains(value) ? Optional.of(value) : Optional.empty();
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
}
