// Stand-in for Minecraft's MathHelper (interpolation helpers).
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** Moves from start towards end along the shorter way round the circle, in degrees. */
    public static float method_17821(float delta, float start, float end) {
        float difference = (end - start) % 360f;
        if (difference >= 180f) {
            difference -= 360f;
        } else if (difference < -180f) {
            difference += 360f;
        }
        return start + delta * difference;
    }
}
