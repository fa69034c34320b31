// Stand-in for Minecraft's BlockEntity (the extra data and behaviour of one block in a world).
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    private boolean removed;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.cachedState = state;
    }

    /** Called by the world when the block entity leaves it. */
    public void method_11012() {
        this.removed = true;
    }

    /** Writes this block entity's own data; the base keeps none. */
    protected void method_11007(class_11372 view) {
    }

    /** Reads back what {@link #method_11007} wrote; the base keeps none. */
    protected void method_11014(class_11368 view) {
    }

    /** Hook: loads the saved data into this block entity, as the game does for a block placed with data. */
    public void read(class_11368 view) {
        method_11014(view);
    }

    /** Hook: saves this block entity's data into the view. */
    public void write(class_11372 view) {
        method_11007(view);
    }

    public class_2591<?> getType() {
        return type;
    }

    public class_2338 getPos() {
        return field_11867;
    }

    public class_2680 getCachedState() {
        return cachedState;
    }

    public void setCachedState(class_2680 state) {
        this.cachedState = state;
    }

    public class_1937 getWorld() {
        return field_11863;
    }

    public void setWorld(class_1937 world) {
        this.field_11863 = world;
    }

    public boolean isRemoved() {
        return removed;
    }
}
