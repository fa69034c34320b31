/*
 * Lets commands take a Faction by name, building on a generic enum argument superclass. The
 * superclass gets a codec and a supplier of every Faction constant, with names matched in lower
 * case.
 */
package obvinix.finalpiece.registry.command.argument;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.class_2168;
import net.minecraft.class_3542;
import net.minecraft.class_7485;

import obvinix.finalpiece.data.faction.Faction;

public class FactionArgumentType extends class_7485<Faction> {

    /**
     * The codec covers every Faction constant, each keyed by its name lowercased with Locale.ROOT.
     */
    private static final Codec<Faction> CODEC = class_3542.method_49454(FactionArgumentType::getFactions, name -> name.toLowerCase(Locale.ROOT));

    /**
     * Returns every Faction constant in declaration order.
     */
    private static Faction[] getFactions() {
        return Arrays.stream(Faction.values()).toArray(Faction[]::new);
    }

    protected FactionArgumentType() {
        super(CODEC, FactionArgumentType::getFactions);
    }

    public static FactionArgumentType faction() {
        return new FactionArgumentType();
    }

    /**
     * The id must match the declared argument name; FpCommands uses "value".
     */
    public static Faction getFaction(CommandContext<class_2168> context, String id) {
        return context.getArgument(id, Faction.class);
    }

    @Override
    protected String method_49545(String name) {
        // Locale.ROOT keeps the lowercasing independent of the default locale. Without it, a
        // locale such as Turkish would turn "I" into a dotless "ı" and break name matching.
        return name.toLowerCase(Locale.ROOT);
    }

    @Override
    public Faction parse(StringReader reader) throws CommandSyntaxException {
        // Parsing is delegated to the superclass, which matches the input against the codec's
        // names.
        return super.method_44091(reader);
    }
}
