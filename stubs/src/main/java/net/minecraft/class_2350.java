// Stand-in for Minecraft's Direction (the six block faces; DOWN and UP keep their intermediary names).
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0),
    field_11036(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final class_2382 vector;

    class_2350(int x, int y, int z) {
        this.vector = new class_2382(x, y, z);
    }

    /** The unit step towards this face. */
    public class_2382 getVector() {
        return vector;
    }
}
