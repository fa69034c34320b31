// Stand-in for Minecraft's EntityRenderState (what an entity renderer copies from its entity each frame).
package net.minecraft;

public class class_10017 {
    /** Height of the entity's box, in blocks. */
    public float field_53330;
    /** Squared distance from the client's camera (its player) to the entity. */
    public double field_53332;
}
