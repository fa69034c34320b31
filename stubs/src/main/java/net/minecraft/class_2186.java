// Stand-in for Minecraft's EntityArgumentType (reads @s, @p, @a, @e or a player name and finds those entities for a source).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<class_2186.Selector> {
    private static final SimpleCommandExceptionType NOT_FOUND = new SimpleCommandExceptionType("No entity was found");
    private static final DynamicCommandExceptionType UNKNOWN_SELECTOR = new DynamicCommandExceptionType(type -> "Unknown selector type '" + type + "'");

    private class_2186() {
    }

    public static class_2186 method_9306() {
        return new class_2186();
    }

    /** The entities the argument selects for the command's source; at least one, or a syntax error. */
    public static Collection<? extends class_1297> method_9317(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<class_1297> entities = context.getArgument(name, Selector.class).select(context.getSource());
        if (entities.isEmpty()) {
            throw NOT_FOUND.create();
        }
        return entities;
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '@') {
            int start = reader.getCursor();
            reader.skip();
            char type = reader.canRead() ? reader.read() : ' ';
            // Only @s, @p, @a and @e without arguments are read here; Minecraft also takes @r and
            // bracketed filters.
            if ("spae".indexOf(type) < 0 || (reader.canRead() && reader.peek() != ' ')) {
                reader.setCursor(start);
                throw UNKNOWN_SELECTOR.createWithContext(reader, reader.getRemaining().split(" ")[0]);
            }
            return new Selector(type, null);
        }
        String playerName = reader.readUnquotedString();
        if (playerName.isEmpty()) {
            throw NOT_FOUND.createWithContext(reader);
        }
        return new Selector('n', playerName);
    }

    // A parsed selector: its kind (s, p, a, e, or n for a player name) and the name.
    public record Selector(char type, String playerName) {
        /** @s the source's entity, @p the player nearest the source, @a all players, @e all entities of the source's world, else the named player. */
        public List<class_1297> select(class_2168 source) {
            List<class_1297> found = new ArrayList<>();
            switch (type) {
                case 's' -> {
                    if (source.getEntity() != null) {
                        found.add(source.getEntity());
                    }
                }
                case 'p' -> {
                    class_243 pos = source.getPosition();
                    class_1657 player = source.getWorld().method_8604(pos.field_1352, pos.field_1351, pos.field_1350, -1, null);
                    if (player != null) {
                        found.add(player);
                    }
                }
                case 'a' -> found.addAll(source.method_9211().method_3760().method_14571());
                // Only the source's world here; Minecraft's @e spans every world.
                case 'e' -> found.addAll(source.getWorld().getEntityList());
                default -> {
                    for (class_3222 player : source.method_9211().method_3760().method_14571()) {
                        if (player.method_5820().equals(playerName)) {
                            found.add(player);
                        }
                    }
                }
            }
            return found;
        }
    }
}
