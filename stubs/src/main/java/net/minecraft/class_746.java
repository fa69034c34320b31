// Stand-in for Minecraft's ClientPlayerEntity (the player the client plays as, in its client world).
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    public class_746(class_638 world, String name, UUID uuid) {
        super(world, name, uuid);
    }
}
