// Stand-in for Minecraft's AbstractClientPlayerEntity (a player as the client sees it, with its skin).
package net.minecraft;

import java.util.UUID;

public abstract class class_742 extends class_1657 {
    private final class_8685 skinTextures;

    /** There is no skin server: a player's skin texture is named after its UUID. */
    protected class_742(class_638 world, String name, UUID uuid) {
        super(world, name, uuid);
        this.skinTextures = new class_8685(class_2960.method_60655("minecraft", "skins/" + uuid));
    }

    public class_8685 method_52814() {
        return this.skinTextures;
    }
}
