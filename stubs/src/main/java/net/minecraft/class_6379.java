// Stand-in for Minecraft's Selectable (marks an element that can be selected for narration and focus).
package net.minecraft;

public interface class_6379 {
}
