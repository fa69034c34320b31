// Stand-in for Brigadier's SuggestionsBuilder (collects completions matching the text typed from a position).
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<String> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }

    public String getInput() {
        return input;
    }

    public String getRemaining() {
        return input.substring(start);
    }

    /** Keeps {@code text} if it starts with what was typed (ignoring case). */
    public SuggestionsBuilder suggest(String text) {
        String typed = getRemaining().toLowerCase(Locale.ROOT);
        // Brigadier adds any text except one equal to what was typed.
        if (text.toLowerCase(Locale.ROOT).startsWith(typed) && !result.contains(text)) {
            result.add(text);
        }
        return this;
    }

    public Suggestions build() {
        return new Suggestions(result);
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(build());
    }
}
