// Stand-in for Minecraft's ParticleEffect (what a particle spawn asks for: its type and parameters).
package net.minecraft;

public interface class_2394 {
    class_2396<?> getType();
}
