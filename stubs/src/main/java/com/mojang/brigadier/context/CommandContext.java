// Stand-in for Brigadier's CommandContext (the source and parsed arguments a command runs with).
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;
    private final Command<S> command;

    public CommandContext(S source, Map<String, Object> arguments, Command<S> command) {
        this.source = source;
        this.arguments = arguments;
        this.command = command;
    }

    public S getSource() {
        return source;
    }

    public Command<S> getCommand() {
        return command;
    }

    /** The value parsed for the argument node named {@code name}. */
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (!arguments.containsKey(name)) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        // int.class and other primitives fail here, while Brigadier accepts them.
        if (!clazz.isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is " + (value == null ? "null" : "a " + value.getClass().getSimpleName()) + ", not " + clazz.getSimpleName());
        }
        return clazz.cast(value);
    }
}
