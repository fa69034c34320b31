// Stand-in for Minecraft's AbstractServerCommandSource (a server-side command source with a permission level).
package net.minecraft;

public interface class_8839<S> {
    boolean method_9259(int level);
}
