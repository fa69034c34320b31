// Stand-in for Minecraft's HeightLimitView (the vertical range of a world).
package net.minecraft;

public interface class_5539 {
    int method_31605();

    int method_31607();
}
