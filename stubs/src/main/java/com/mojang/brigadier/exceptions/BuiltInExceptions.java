// Stand-in for Brigadier's built-in syntax errors (the few that StringReader, the number/boolean arguments and the dispatcher raise).
package com.mojang.brigadier.exceptions;

public final class BuiltInExceptions {
    public static final SimpleCommandExceptionType EXPECTED_INT = new SimpleCommandExceptionType("Expected integer");
    public static final DynamicCommandExceptionType INVALID_INT = new DynamicCommandExceptionType(value -> "Invalid integer '" + value + "'");
    public static final SimpleCommandExceptionType EXPECTED_BOOL = new SimpleCommandExceptionType("Expected bool");
    public static final DynamicCommandExceptionType INVALID_BOOL = new DynamicCommandExceptionType(value -> "Invalid bool, expected true or false but found '" + value + "'");
    /**
     * This one error covers both a missing opening quote and an unclosed string, whereas Brigadier
     * has two: "Expected quote to start a string" and "Unclosed quoted string".
     */
    public static final SimpleCommandExceptionType EXPECTED_QUOTE = new SimpleCommandExceptionType("Expected quote to start or end a string");
    public static final DynamicCommandExceptionType INVALID_ESCAPE = new DynamicCommandExceptionType(c -> "Invalid escape sequence '\\" + c + "' in quoted string");
    public static final DynamicCommandExceptionType EXPECTED_SYMBOL = new DynamicCommandExceptionType(symbol -> "Expected '" + symbol + "'");
    /**
     * Brigadier's own text for this error is "Unknown command".
     */
    public static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType("Unknown or incomplete command");
    public static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = new SimpleCommandExceptionType("Incorrect argument for command");
    public static final SimpleCommandExceptionType EXPECTED_SEPARATOR = new SimpleCommandExceptionType("Expected whitespace to end one argument, but found trailing data");

    private BuiltInExceptions() {
    }
}
