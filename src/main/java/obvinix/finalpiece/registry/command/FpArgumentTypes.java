/*
 * Registers the mod's three custom command argument types (devil fruit, faction and ability
 * container) with Fabric's argument type registry. Each is registered under an id from
 * FinalPiece.id, together with a serializer built from the type's no-argument factory.
 */
package obvinix.finalpiece.registry.command;

import com.mojang.brigadier.arguments.ArgumentType;

import net.fabricmc.fabric.api.command.v2.ArgumentTypeRegistry;
import net.minecraft.class_2314;
import net.minecraft.class_2319;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.registry.command.argument.AbilityContainerArgumentType;
import obvinix.finalpiece.registry.command.argument.DevilFruitArgumentType;
import obvinix.finalpiece.registry.command.argument.FactionArgumentType;

public class FpArgumentTypes {

    /**
     * Must run before any command tree that uses these types is built, which is why
     * FpCommands.initialise calls it before hooking the registration event.
     */
    public static void initialise() {
        register("devil_fruit", DevilFruitArgumentType.class, class_2319.method_41999(DevilFruitArgumentType::devilFruit));
        register("faction", FactionArgumentType.class, class_2319.method_41999(FactionArgumentType::faction));
        register("ability_container", AbilityContainerArgumentType.class, class_2319.method_41999(AbilityContainerArgumentType::abilityContainer));
    }

    /**
     * The generic bounds tie the argument class and the serializer to the same A, so a serializer
     * for a different argument type will not compile here.
     */
    private static <A extends ArgumentType<?>, T extends class_2314.class_7217<A>> void register(String id, Class<? extends A> clazz, class_2314<A, T> serializer) {
        ArgumentTypeRegistry.registerArgumentType(FinalPiece.id(id), clazz, serializer);
    }
}
