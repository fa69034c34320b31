// Stand-in for Minecraft's RenderPipelines (the named pipelines that GUI and layer drawing calls pick; a pipeline here is only its name).
package net.minecraft;

public final class class_10799 {
    public static final class_10799 field_56883 = new class_10799("gui_textured");
    public static final class_10799 field_56906 = new class_10799("entity_translucent");

    private final String name;

    private class_10799(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
