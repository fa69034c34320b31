// Stand-in for Minecraft's ConstantArgumentSerializer (for argument types without settings: made again by a supplier).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.function.Supplier;

public class class_2319<A extends ArgumentType<?>> implements class_2314<A, class_2319.Properties<A>> {
    private final Properties<A> properties;

    private class_2319(Supplier<A> supplier) {
        this.properties = new Properties<>(supplier);
    }

    public static <A extends ArgumentType<?>> class_2319<A> method_41999(Supplier<A> supplier) {
        return new class_2319<>(supplier);
    }

    @Override
    public Properties<A> getArgumentTypeProperties(A argumentType) {
        return properties;
    }

    // The properties shared by every argument of the type: the supplier that makes it.
    public record Properties<A extends ArgumentType<?>>(Supplier<A> supplier) implements class_2314.class_7217<A> {
        @Override
        public A createType(class_7157 registryAccess) {
            return supplier.get();
        }
    }
}
