// Stand-in for Minecraft's ServerCommandSource (who runs a command: server, world, position, entity, permission level, where feedback goes).
package net.minecraft;

import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172, class_8839<class_2168> {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_243 position;
    private final class_1297 entity;
    private final int level;
    private final Consumer<class_2561> output;

    public class_2168(MinecraftServer server, class_3218 world, class_243 position, class_1297 entity, int level, Consumer<class_2561> output) {
        this.server = server;
        this.world = world;
        this.position = position;
        this.entity = entity;
        this.level = level;
        this.output = output;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3218 getWorld() {
        return world;
    }

    public class_243 getPosition() {
        return position;
    }

    /** The entity running the command, or null for the server itself. */
    public class_1297 getEntity() {
        return entity;
    }

    @Override
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public void method_45068(class_2561 message) {
        // Always delivered here; Minecraft skips it for a silent source.
        output.accept(message);
    }
}
