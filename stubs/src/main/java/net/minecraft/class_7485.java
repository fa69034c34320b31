// Stand-in for Minecraft's EnumArgumentType (reads one constant of an enum by its name, through the enum's codec).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.serialization.Codec;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

public class class_7485<T extends Enum<T> & class_3542> implements ArgumentType<T> {
    private static final DynamicCommandExceptionType INVALID = new DynamicCommandExceptionType(value -> "Invalid enum value '" + value + "'");

    private final Codec<T> codec;
    private final Supplier<T[]> values;

    protected class_7485(Codec<T> codec, Supplier<T[]> values) {
        this.codec = codec;
        this.values = values;
    }

    @Override
    public T parse(StringReader reader) throws CommandSyntaxException {
        return method_44091(reader);
    }

    /** Reads a word, transforms it like the names and decodes it with the codec (null for an unknown name). */
    public T method_44091(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        T value = codec.decode(method_49545(word));
        if (value == null) {
            reader.setCursor(start);
            throw INVALID.createWithContext(reader, word);
        }
        return value;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // In this stub every name is offered whatever has been typed, whereas Minecraft's argument
        // offers only the names that match the input.
        for (T value : values.get()) {
            builder.suggest(method_49545(value.method_15434()));
        }
        return builder.buildFuture();
    }

    protected String method_49545(String name) {
        return name;
    }
}
