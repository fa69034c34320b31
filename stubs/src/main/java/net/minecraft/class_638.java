// Stand-in for Minecraft's ClientWorld (the client's own world: the entities it was given, ticked by the client; no light engine).
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_3568 lightingProvider = new class_3568();

    public class_638(class_5455 registryManager) {
        super(true, registryManager);
    }

    /** How much a face is lit when shaded: the top fully, the bottom half, the sides in between. */
    public float method_24852(class_2350 direction, boolean shaded) {
        // The game returns 0.9 for unshaded, top and bottom faces in darkened dimensions; this
        // stub ignores that.
        if (!shaded) {
            return 1.0F;
        }
        return switch (direction) {
            case field_11033 -> 0.5F;
            case field_11036 -> 1.0F;
            case NORTH, SOUTH -> 0.8F;
            case WEST, EAST -> 0.6F;
        };
    }

    public class_3568 method_22336() {
        return this.lightingProvider;
    }
}
