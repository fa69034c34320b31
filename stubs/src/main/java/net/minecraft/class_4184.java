// Stand-in for Minecraft's Camera (where the view stands each frame: the focused entity's eyes; nothing is drawn).
package net.minecraft;

public class class_4184 {
    private class_243 field_18712 = class_243.field_1353;

    /** Puts the camera at the eyes of the focused entity. */
    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickProgress) {
        this.method_19322(focusedEntity.method_33571());
    }

    protected void method_19322(class_243 pos) {
        this.field_18712 = pos;
    }

    public final class_243 method_19326() {
        return this.field_18712;
    }
}
