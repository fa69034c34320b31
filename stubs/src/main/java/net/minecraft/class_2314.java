// Stand-in for Minecraft's ArgumentSerializer (turns an argument type into properties that can make it again).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;

public interface class_2314<A extends ArgumentType<?>, T extends class_2314.class_7217<A>> {
    T getArgumentTypeProperties(A argumentType);

    // Stand-in for Minecraft's ArgumentSerializer.ArgumentTypeProperties (what is needed to make the argument type again).
    interface class_7217<A extends ArgumentType<?>> {
        A createType(class_7157 registryAccess);
    }
}
