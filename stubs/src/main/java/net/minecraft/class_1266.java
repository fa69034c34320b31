// Stand-in for Minecraft's LocalDifficulty (the difficulty at a spawn position, handed to a mob when it is initialized; always the normal one here).
package net.minecraft;

public class class_1266 {
}
