// Stand-in for Minecraft's PathNodeType (kinds of path nodes a mob may walk through, with default penalties).
package net.minecraft;

public enum class_7 {
    /** Water: a still or flowing water block. */
    field_18(8.0F);

    private final float defaultPenalty;

    class_7(float defaultPenalty) {
        this.defaultPenalty = defaultPenalty;
    }

    public float method_11() {
        return defaultPenalty;
    }
}
