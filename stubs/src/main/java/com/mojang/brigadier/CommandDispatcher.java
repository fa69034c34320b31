// Stand-in for Brigadier's CommandDispatcher (holds the command tree and runs one input line through it).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.BuiltInExceptions;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Walks the tree over {@code input} (words separated by single spaces): at each node a child
     * literal equal to the next word is taken first, otherwise the first argument child whose type
     * reads the text there. Children whose {@code requires} rejects the source are not seen.
     */
    public ParseResults<S> parse(String input, S source) {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        try {
            while (reader.canRead()) {
                if (node != root) {
                    if (reader.peek() != ' ') {
                        throw BuiltInExceptions.EXPECTED_SEPARATOR.createWithContext(reader);
                    }
                    reader.skip();
                }
                node = parseChild(node, reader, source, arguments);
            }
            if (node.getCommand() == null) {
                throw BuiltInExceptions.UNKNOWN_COMMAND.createWithContext(reader);
            }
        } catch (CommandSyntaxException e) {
            // Brigadier's parse keeps errors per node, and only execute throws.
            return new ParseResults<>(null, e);
        }
        return new ParseResults<>(new CommandContext<>(source, arguments, node.getCommand()), null);
    }

    private CommandNode<S> parseChild(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode<S> literal && child.canUse(source)) {
                try {
                    literal.parse(reader);
                    return child;
                } catch (CommandSyntaxException e) {
                    reader.setCursor(start);
                }
            }
        }
        CommandSyntaxException error = null;
        // Takes the first argument child that reads the text, without backtracking, while
        // Brigadier parses every candidate to the end and keeps the best result.
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode || !child.canUse(source)) {
                continue;
            }
            try {
                Object value = child.parse(reader);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw BuiltInExceptions.EXPECTED_SEPARATOR.createWithContext(reader);
                }
                arguments.put(child.getName(), value);
                return child;
            } catch (CommandSyntaxException e) {
                if (error == null) {
                    error = e;
                }
                reader.setCursor(start);
            }
        }
        if (error != null) {
            throw error;
        }
        throw (node == root ? BuiltInExceptions.UNKNOWN_COMMAND : BuiltInExceptions.UNKNOWN_ARGUMENT).createWithContext(reader);
    }

    /** Runs the command of a parsed line, or throws the syntax error found while parsing. */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getException() != null) {
            throw parse.getException();
        }
        CommandContext<S> context = parse.getContext();
        return context.getCommand().run(context);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }
}
