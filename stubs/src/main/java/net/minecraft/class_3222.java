// Stand-in for Minecraft's ServerPlayerEntity (a connected player on the server: game mode, permission level, chat received).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3222 extends class_1657 {
    private final List<class_2561> receivedMessages = new ArrayList<>();
    private class_3244 networkHandler;
    private int permissionLevel;
    private class_1934 gameMode = class_1934.SURVIVAL;

    public class_3222(class_3218 world, String name, UUID uuid) {
        super(world, name, uuid);
    }

    public class_3244 getNetworkHandler() {
        return networkHandler;
    }

    void setNetworkHandler(class_3244 networkHandler) {
        this.networkHandler = networkHandler;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public class_1934 method_68876() {
        return gameMode;
    }

    /** Switches the game mode, resets the abilities it decides and tells the client. */
    public void setGameMode(class_1934 gameMode) {
        this.gameMode = gameMode;
        gameMode.method_8382(method_31549());
        method_7355();
    }

    /** Copies the abilities to this player's client player, when the client in this process plays as this player. */
    @Override
    public void method_7355() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && client.field_1724.method_5667().equals(method_5667())) {
            client.field_1724.method_31549().copyFrom(method_31549());
        }
    }

    /** A command source that runs as this player, at its position and permission level; feedback goes to its messages. */
    public class_2168 getCommandSource() {
        return new class_2168(method_5682(), (class_3218) method_37908(), method_19538(), this, permissionLevel, receivedMessages::add);
    }

    /** Everything sent to this player as chat or command feedback, oldest first. */
    public List<class_2561> getReceivedMessages() {
        return receivedMessages;
    }
}
