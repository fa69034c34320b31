// Stand-in for Minecraft's EntityPose (only the standing pose is used here).
package net.minecraft;

public enum class_4050 {
    STANDING
}
