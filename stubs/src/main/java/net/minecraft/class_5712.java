// Stand-in for Minecraft's GameEvent (a named happening in the world that listeners may hear; none listen here).
package net.minecraft;

public final class class_5712 {
    public static final class_6880<class_5712> field_28164 = class_6880.of(new class_5712("block_place"));

    private final String name;

    private class_5712(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
