// Stand-in for Minecraft's HitResult (where a ray or a moving entity hit something, and what kind of thing).
package net.minecraft;

public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) {
        this.pos = pos;
    }

    public class_243 method_17784() {
        return pos;
    }

    public abstract class_240 method_17783();

    // Stand-in for Minecraft's HitResult.Type (nothing, a block or an entity).
    public enum class_240 {
        field_1333,
        BLOCK,
        field_1331
    }
}
