// Stand-in for Minecraft's BlockTags (the vanilla block tags the mod reads, by their vanilla ids).
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15467 = of("ice");
    public static final class_6862<class_2248> field_39104 = of("snow_layer_cannot_survive_on");
    public static final class_6862<class_2248> field_39105 = of("snow_layer_can_survive_on");

    private class_3481() {
    }

    private static class_6862<class_2248> of(String path) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("minecraft", path));
    }
}
