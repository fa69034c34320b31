// Stand-in for Minecraft's ScoreHolder (the name an entity is known by in commands and scores).
package net.minecraft;

public interface class_9015 {
    String method_5820();
}
