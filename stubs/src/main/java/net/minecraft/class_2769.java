// Stand-in for Minecraft's Property (a named block state property and the values it allows).
package net.minecraft;

import java.util.List;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) {
        this.name = name;
    }

    /** The property's name as it appears in saved block states, e.g. "layers". */
    public String name() {
        return name;
    }

    /** The allowed values in order; the first one is the default state's value. */
    public abstract List<T> values();

    /** The value written as text, or empty when the text is not an allowed value. */
    public abstract Optional<T> parse(String text);

    @Override
    public String toString() {
        return name;
    }
}
