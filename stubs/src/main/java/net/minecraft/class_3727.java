// Stand-in for Minecraft's EntityShapeContext (a shape context that knows the entity asking, or none).
package net.minecraft;

public class class_3727 implements class_3726 {
    static final class_3727 ABSENT = new class_3727(null);

    private final class_1297 entity;

    protected class_3727(class_1297 entity) {
        this.entity = entity;
    }

    public class_1297 method_32480() {
        return entity;
    }
}
