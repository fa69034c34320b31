// Stand-in for Minecraft's ShapeContext (who is asking for a block's shape).
package net.minecraft;

public interface class_3726 {
    /** The context of no entity. */
    static class_3726 absent() {
        return class_3727.ABSENT;
    }

    /** The context of the given entity. */
    static class_3726 of(class_1297 entity) {
        return new class_3727(entity);
    }
}
