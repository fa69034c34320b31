// Stand-in for Minecraft's Heightmap (only its Type, named by spawn restrictions).
package net.minecraft;

public class class_2902 {
    /** Stand-in for Heightmap.Type: which blocks count when looking for the top of a column. */
    public enum class_2903 {
        /** The highest block that blocks movement, leaves excluded. */
        field_13203
    }
}
