// Stand-in for Minecraft's OverlayTexture (packed overlay coordinates).
package net.minecraft;

public class class_4608 {
    /** u = 0, v = 10 packed as u | v << 16: no hurt or flash tint. */
    public static final int field_21444 = 10 << 16;
}
