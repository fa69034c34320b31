// Stand-in for Minecraft's CommandManager (the server's command tree, filled by the registration event, and running command lines).
package net.minecraft;

import java.util.function.DoubleUnaryOperator;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private static final DynamicCommandExceptionType UNKNOWN_ITEM = new DynamicCommandExceptionType(id -> "Unknown item '" + id + "'");
    private static final DynamicCommandExceptionType UNKNOWN_ENTITY = new DynamicCommandExceptionType(id -> "Unknown entity '" + id + "'");
    private static final SimpleCommandExceptionType NO_PLAYER = new SimpleCommandExceptionType("No player was found");
    private static final SimpleCommandExceptionType SUMMON_FAILED = new SimpleCommandExceptionType("Unable to summon entity");
    private static final DynamicCommandExceptionType NOT_A_COORDINATE = new DynamicCommandExceptionType(word -> "Expected a coordinate but found '" + word + "'");
    /** A coordinate: a number, or ~ with an optional number added to the source's own coordinate. */
    private static final ArgumentType<DoubleUnaryOperator> COORDINATE = reader -> {
        int start = reader.getCursor();
        String word = reader.getRemaining().split(" ", 2)[0];
        reader.setCursor(start + word.length());
        boolean relative = word.startsWith("~");
        try {
            // Only plain numbers and ~ are read here. Vanilla also accepts ^ local coordinates and
            // centers whole x and z values on the block, which this stub does not do.
            double value = word.equals("~") ? 0 : Double.parseDouble(relative ? word.substring(1) : word);
            return own -> relative ? own + value : value;
        } catch (NumberFormatException e) {
            reader.setCursor(start);
            throw NOT_A_COORDINATE.createWithContext(reader, word);
        }
    };
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** Builds the tree: the vanilla /give and /summon, then every listener of Fabric's command registration event adds its commands. */
    public class_2170(class_5364 environment, class_7157 registryAccess) {
        // Only /give and /summon are registered in this stub; vanilla's command tree holds many
        // more commands.
        dispatcher.register(method_9247("give").requires(source -> source.method_9259(2))
                .then(method_9244("targets", class_2186.method_9306())
                        .then(method_9244("item", (ArgumentType<class_2960>) class_2960::method_12835)
                                .executes(context -> give(context, 1))
                                .then(method_9244("count", IntegerArgumentType.integer())
                                        .executes(context -> give(context, IntegerArgumentType.getInteger(context, "count")))))));
        dispatcher.register(method_9247("summon").requires(source -> source.method_9259(2))
                .then(method_9244("entity", (ArgumentType<class_2960>) class_2960::method_12835)
                        .then(method_9244("x", COORDINATE).then(method_9244("y", COORDINATE).then(method_9244("z", COORDINATE)
                                .executes(class_2170::summon))))));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** /give: each targeted player gets the count of the item in full stacks (see {@link class_1657#method_64399}). */
    private static int give(CommandContext<class_2168> context, int count) throws CommandSyntaxException {
        class_2960 id = context.getArgument("item", class_2960.class);
        if (!class_7923.field_41178.containsId(id)) {
            throw UNKNOWN_ITEM.create(id);
        }
        class_1792 item = class_7923.field_41178.get(id);
        int given = 0;
        for (class_1297 target : class_2186.method_9317(context, "targets")) {
            if (target instanceof class_3222 player) {
                // The count has no range check here, so zero or a negative count gives nothing yet
                // still reports success. Vanilla's /give requires at least 1 and caps the total.
                for (int left = count; left > 0; left -= item.getMaxCount()) {
                    player.method_64399(new class_1799(item, Math.min(left, item.getMaxCount())));
                }
                context.getSource().method_45068(class_2561.method_43470("Gave " + count + " [").method_10852(item.method_63680())
                        .method_27693("] to ").method_10852(player.method_5477()));
                given++;
            }
        }
        if (given == 0) {
            throw NO_PLAYER.create();
        }
        return given;
    }

    /** /summon: a new entity of the type at the coordinates, set up as a mob spawned by a command. */
    private static int summon(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2960 id = context.getArgument("entity", class_2960.class);
        if (!class_7923.field_41177.containsId(id)) {
            throw UNKNOWN_ENTITY.create(id);
        }
        class_2168 source = context.getSource();
        class_1297 entity = class_7923.field_41177.get(id).method_5883(source.getWorld(), class_3730.COMMAND);
        if (entity == null) {
            throw SUMMON_FAILED.create();
        }
        class_243 own = source.getPosition();
        entity.method_33574(new class_243(context.getArgument("x", DoubleUnaryOperator.class).applyAsDouble(own.field_1352),
                context.getArgument("y", DoubleUnaryOperator.class).applyAsDouble(own.field_1351),
                context.getArgument("z", DoubleUnaryOperator.class).applyAsDouble(own.field_1350)));
        if (entity instanceof class_1308 mob) {
            mob.method_5943(source.getWorld(), new class_1266(), class_3730.COMMAND, null);
        }
        // The result of adding is ignored, so an entity with a duplicate UUID still reports
        // success here, whereas vanilla fails the command.
        source.getWorld().addEntity(entity);
        source.method_45068(class_2561.method_43470("Summoned new ").method_10852(entity.method_5477()));
        return 1;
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
