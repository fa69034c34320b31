// Stand-in for Minecraft's TintSource (gives the color an item model layer is tinted with).
package net.minecraft;

public interface class_10401 {
    int getTint(class_1799 stack, class_638 world, class_1309 user);
}
