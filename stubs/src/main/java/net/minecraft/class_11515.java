// Stand-in for Minecraft's BlockRenderLayer (the layer a block is drawn in; here only the cut-out one the mod picks).
package net.minecraft;

public enum class_11515 {
    field_60925
}
