// Stand-in for Minecraft's ColorHelper (packing ARGB colors into ints).
package net.minecraft;

public final class class_9848 {
    private class_9848() {
    }

    /** The color with its alpha byte replaced. */
    public static int method_61330(int alpha, int rgb) {
        // Alpha is masked to one byte here, and Minecraft does not mask it.
        return (alpha & 0xFF) << 24 | rgb & 0xFFFFFF;
    }

    /** An opaque color from red, green and blue (0-255 each). */
    public static int method_61323(int red, int green, int blue) {
        return 0xFF000000 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
    }
}
