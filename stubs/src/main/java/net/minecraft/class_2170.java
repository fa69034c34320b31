// Stand-in for Minecraft's CommandManager (the server's command tree, filled by the registration event, and running command lines).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** Builds the tree: every listener of Fabric's command registration event adds its commands. */
    public class_2170(class_5364 environment, class_7157 registryAccess) {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<class_2168> getDispatcher() {
        return dispatcher;
    }

    /**
     * Runs the command (without the leading slash) and returns its result; a syntax error or a
     * failure of the command is sent to the source as a message and gives 0.
     */
    public int execute(class_2168 source, String command) {
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_45068(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            source.method_45068(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
        }
        return 0;
    }

    // Stand-in for Minecraft's CommandManager.RegistrationEnvironment (which kind of server the commands are for).
    public enum class_5364 {
        ALL,
        DEDICATED,
        INTEGRATED
    }
}
