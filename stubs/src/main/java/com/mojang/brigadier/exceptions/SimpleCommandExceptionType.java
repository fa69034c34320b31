// Stand-in for Brigadier's SimpleCommandExceptionType (a fixed message turned into syntax errors).
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class SimpleCommandExceptionType {
    private final Object message;

    /** The message is a String, a Brigadier Message (its getString() is used) or any object (its toString()). */
    public SimpleCommandExceptionType(Object message) {
        this.message = message;
    }

    static String text(Object message) {
        return message instanceof com.mojang.brigadier.Message m ? m.getString() : String.valueOf(message);
    }

    public CommandSyntaxException create() {
        return new CommandSyntaxException(text(message));
    }

    public CommandSyntaxException createWithContext(StringReader reader) {
        return new CommandSyntaxException(text(message), reader.getString(), reader.getCursor());
    }
}
