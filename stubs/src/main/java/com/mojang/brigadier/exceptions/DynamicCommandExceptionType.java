// Stand-in for Brigadier's DynamicCommandExceptionType (a message built from one value, turned into syntax errors).
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

import java.util.function.Function;

public class DynamicCommandExceptionType {
    private final Function<Object, ?> function;

    /** The function's result is a String, a Brigadier Message or any object, as for SimpleCommandExceptionType. */
    public DynamicCommandExceptionType(Function<Object, ?> function) {
        this.function = function;
    }

    public CommandSyntaxException create(Object arg) {
        return new CommandSyntaxException(SimpleCommandExceptionType.text(function.apply(arg)));
    }

    public CommandSyntaxException createWithContext(StringReader reader, Object arg) {
        return new CommandSyntaxException(SimpleCommandExceptionType.text(function.apply(arg)), reader.getString(), reader.getCursor());
    }
}
