// Stand-in for Minecraft's EntityDimensions (an entity's width, height and eye height).
package net.minecraft;

public record class_4048(float width, float height, float eyeHeight, boolean fixed) {
    /** Changeable dimensions with the eye at 85% of the height. */
    public static class_4048 changing(float width, float height) {
        return new class_4048(width, height, height * 0.85F, false);
    }

    /** Scaled by the two factors; fixed dimensions stay as they are. */
    public class_4048 method_19539(float widthFactor, float heightFactor) {
        if (fixed || (widthFactor == 1.0F && heightFactor == 1.0F)) {
            return this;
        }
        return new class_4048(width * widthFactor, height * heightFactor, eyeHeight * heightFactor, false);
    }

    /** The box of these dimensions standing at the given feet position. */
    public class_238 getBoxAt(class_243 pos) {
        double half = width / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half, pos.field_1352 + half, pos.field_1351 + height, pos.field_1350 + half);
    }
}
