// Stand-in for Brigadier's ParseResults (one parsed command line: the context to run, or the syntax error found).
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ParseResults<S> {
    private final CommandContext<S> context;
    private final CommandSyntaxException exception;

    public ParseResults(CommandContext<S> context, CommandSyntaxException exception) {
        this.context = context;
        this.exception = exception;
    }

    /** The context to run; null when parsing failed. */
    public CommandContext<S> getContext() {
        return context;
    }

    /** What failed and where; null when the line parsed into a runnable command. */
    public CommandSyntaxException getException() {
        return exception;
    }
}
