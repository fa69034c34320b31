// Stand-in for Minecraft's constant TintSource (always the same color).
package net.minecraft;

public final class class_10410 implements class_10401 {
    private final int color;

    private class_10410(int color) {
        this.color = color;
    }

    public static class_10410 method_65480(int color) {
        return new class_10410(color);
    }

    @Override
    public int getTint(class_1799 stack, class_638 world, class_1309 user) {
        return color;
    }
}
