/*
 * Lets commands take an ability container by id. parse reads an id from the input and resolves it
 * through FpAbilities.getContainer. Suggestions list the id of every container that
 * FpAbilities.getContainers yields. getContainer reads the resolved container back from a command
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

import obvinix.finalpiece.core.ability.AbilityContainer;
import obvinix.finalpiece.core.ability.FpAbilities;

public class AbilityContainerArgumentType implements ArgumentType<AbilityContainer> {

    public static AbilityContainerArgumentType abilityContainer() {
        return new AbilityContainerArgumentType();
    }

    /**
     * The name must match the one the argument was declared with; FpCommands uses "value".
     */
    public static AbilityContainer getContainer(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, AbilityContainer.class);
    }

    @Override
    public AbilityContainer parse(StringReader stringReader) throws CommandSyntaxException {
        // Whatever FpAbilities.getContainer returns for the id becomes the argument value; this
        // method adds no lookup of its own.
        return FpAbilities.getContainer(class_2960.method_12835(stringReader));
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Every container id is offered, and the suggestions are not narrowed by what the user has
        // already typed.
        FpAbilities.getContainers().forEach(container -> builder.suggest(container.getId().toString()));
        return builder.buildFuture();
    }

}
