// Stand-in for Minecraft's Vector2f (a pair of floats).
package net.minecraft;

public class class_5611 {
    private final float x;
    private final float y;

    public class_5611(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float method_32118() {
        return x;
    }

    public float method_32119() {
        return y;
    }
}
