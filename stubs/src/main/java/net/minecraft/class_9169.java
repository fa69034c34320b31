// Stand-in for Minecraft's SpawnLocationTypes (the spawn locations the mod names).
package net.minecraft;

public final class class_9169 {
    /** On the ground: the block is free and the one below it is not air. */
    public static final class_9168 field_48745 = (world, pos, type) ->
            world.method_8320(pos).method_26215() && !world.method_8320(pos.method_10074()).method_26215();

    private class_9169() {
    }
}
