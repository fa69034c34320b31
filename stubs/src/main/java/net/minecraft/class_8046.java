// Stand-in for Minecraft's Ownable (something that may have an owning entity).
package net.minecraft;

public interface class_8046 {
    class_1297 method_24921();
}
