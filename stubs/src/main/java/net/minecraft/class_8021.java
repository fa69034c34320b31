// Stand-in for Minecraft's Widget (a rectangle with a position and a size).
package net.minecraft;

public interface class_8021 {
    void method_46421(int x);

    void setY(int y);

    int method_46426();

    int getY();

    int method_25368();

    int getHeight();

    default void method_48229(int x, int y) {
        this.method_46421(x);
        this.setY(y);
    }
}
