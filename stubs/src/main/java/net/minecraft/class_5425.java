// Stand-in for Minecraft's ServerWorldAccess (a world on the server side, handed to mobs that are initialized).
package net.minecraft;

public interface class_5425 extends class_1936 {
}
