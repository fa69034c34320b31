// Stand-in for Fabric API's ArgumentTypeRegistry (keeps the mod's command argument types with their ids and serializers).
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2314;
import net.minecraft.class_2960;

public final class ArgumentTypeRegistry {
    private static final Map<class_2960, Registration> REGISTERED = new LinkedHashMap<>();

    private ArgumentTypeRegistry() {
    }

    public static <A extends ArgumentType<?>, T extends class_2314.class_7217<A>> void registerArgumentType(class_2960 id, Class<? extends A> clazz, class_2314<A, T> serializer) {
        if (REGISTERED.containsKey(id)) {
            throw new IllegalArgumentException("Argument type " + id + " is already registered");
        }
        REGISTERED.put(id, new Registration(id, clazz, serializer));
    }

    /** Hook: every registered argument type by id, in registration order. */
    public static Map<class_2960, Registration> getRegistered() {
        return Collections.unmodifiableMap(REGISTERED);
    }

    public record Registration(class_2960 id, Class<?> type, class_2314<?, ?> serializer) {
    }
}
