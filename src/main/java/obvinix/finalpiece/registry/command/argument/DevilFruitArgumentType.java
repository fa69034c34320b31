/*
 * Lets commands take a devil fruit by id. parse reads an id from the input and resolves it through
 * FpDevilFruits.getDevilFruit. Suggestions list the id of every fruit that
 * FpDevilFruits.getDevilFruits yields. getDevilFruit reads the parsed fruit back from a command
 * context by argument name.
 */
package obvinix.finalpiece.registry.command.argument;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;
import net.minecraft.class_2960;

import obvinix.finalpiece.core.fruit.DevilFruit;
import obvinix.finalpiece.core.fruit.FpDevilFruits;

public class DevilFruitArgumentType implements ArgumentType<DevilFruit> {

    public static DevilFruitArgumentType devilFruit() {
        return new DevilFruitArgumentType();
    }

    /**
     * The name must match the declared argument; FpCommands declares it as "value".
     */
    public static DevilFruit getDevilFruit(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, DevilFruit.class);
    }

    @Override
    public DevilFruit parse(StringReader stringReader) throws CommandSyntaxException {
        // The result is whatever FpDevilFruits.getDevilFruit returns for the parsed id.
        return FpDevilFruits.getDevilFruit(class_2960.method_12835(stringReader));
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Every fruit id is suggested, with no filtering by the text already typed.
        FpDevilFruits.getDevilFruits().forEach(devilFruit -> builder.suggest(devilFruit.getId().toString()));
        return builder.buildFuture();
    }

}
