// Stand-in for Minecraft's ServerPlayNetworkHandler (the server side of one player's connection).
package net.minecraft;

public class class_3244 implements class_5629 {
    /** The player on this connection; a respawn puts the new player object here. */
    public class_3222 field_14140;

    public class_3244(class_3222 player) {
        // Only the player is held, with no connection or packets.
        this.field_14140 = player;
    }

    @Override
    public class_3222 method_32311() {
        return field_14140;
    }
}
