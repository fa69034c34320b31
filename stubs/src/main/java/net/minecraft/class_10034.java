// Stand-in for Minecraft's BipedEntityRenderState (render state of a two-legged, two-armed entity).
package net.minecraft;

public class class_10034 extends class_10426 {
    /** From 0 (no swing) towards 1 (swing finished). */
    public float field_53404;
}
