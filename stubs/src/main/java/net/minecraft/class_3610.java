// Stand-in for Minecraft's FluidState (the fluid a block holds: none, or the liquid of a water or lava block).
package net.minecraft;

public final class class_3610 {
    static final class_3610 EMPTY = new class_3610("empty");

    private final String fluid;

    class_3610(String fluid) {
        this.fluid = fluid;
    }

    public boolean isEmpty() {
        return this == EMPTY;
    }

    @Override
    public String toString() {
        return "Fluid{" + fluid + "}";
    }
}
