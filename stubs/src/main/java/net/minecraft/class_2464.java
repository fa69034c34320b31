// Stand-in for Minecraft's BlockRenderType (whether a block is drawn from its model or not at all).
package net.minecraft;

public enum class_2464 {
    /** Drawn from the block's model. */
    MODEL,
    /** Not drawn. */
    field_11455
}
