// Stand-in for Minecraft's Util (here only memoizing a function).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class class_156 {
    private class_156() {
    }

    /** A function that computes each input's result once and then returns the kept result. */
    public static <T, R> Function<T, R> method_34866(Function<T, R> function) {
        Map<T, R> cache = new HashMap<>();
        return input -> {
            synchronized (cache) {
                if (cache.containsKey(input)) {
                    return cache.get(input);
                }
            }
            // Racing callers may both compute here; the first kept result wins.
            R result = function.apply(input);
            synchronized (cache) {
                cache.putIfAbsent(input, result);
                return cache.get(input);
            }
        };
    }
}
