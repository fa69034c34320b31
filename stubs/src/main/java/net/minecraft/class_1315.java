// Stand-in for Minecraft's EntityData (data a mob's initialization passes on to the next mob of a spawn group).
package net.minecraft;

public interface class_1315 {
}
