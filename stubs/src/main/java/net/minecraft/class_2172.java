// Stand-in for Minecraft's CommandSource (something that runs commands at a permission level).
package net.minecraft;

public interface class_2172 {
    boolean method_9259(int level);
}
