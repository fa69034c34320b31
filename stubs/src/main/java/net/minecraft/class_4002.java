// Stand-in for Minecraft's SpriteProvider (the sprites of a particle type; a sprite here is its texture id).
package net.minecraft;

public interface class_4002 {
    /** The sprite for that point of a particle's life, first to last. */
    class_2960 getSprite(int age, int maxAge);

    class_2960 getSprite(class_5819 random);
}
