// Stand-in for Minecraft's RenderPhase (one named piece of render state that a render layer is built from).
package net.minecraft;

public abstract class class_4668 {
    public static final class_4676 field_21383 = new class_4676(true);
    public static final class_4678 field_21359 = new class_4678("outline_target");
    public static final class_4679 field_21385 = new class_4679(true);

    protected final String name;

    protected class_4668(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /** Base of the texture phases. */
    public static class class_5939 extends class_4668 {
        protected class_5939(String name) {
            super(name);
        }
    }

    /** One texture, with or without mipmaps. */
    public static class class_4683 extends class_5939 {
        public class_4683(class_2960 texture, boolean mipmap) {
            super("texture[" + texture + (mipmap ? ", mipmap" : "") + "]");
        }
    }

    /** Lightmap on or off. */
    public static class class_4676 extends class_4668 {
        public class_4676(boolean enabled) {
            super(enabled ? "lightmap" : "no_lightmap");
        }
    }

    /** The frame buffer drawn into. */
    public static class class_4678 extends class_4668 {
        public class_4678(String target) {
            super(target);
        }
    }

    /** Overlay color on or off. */
    public static class class_4679 extends class_4668 {
        public class_4679(boolean enabled) {
            super(enabled ? "overlay" : "no_overlay");
        }
    }
}
