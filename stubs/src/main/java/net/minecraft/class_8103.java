// Stand-in for Minecraft's DamageTypeTags (the vanilla damage type tags the mod adds to its sources; named after their use in the mod).
package net.minecraft;

public final class class_8103 {
    public static final class_6862<class_8110> field_42241 = of("bypasses_armor");
    public static final class_6862<class_8110> field_42969 = of("bypasses_cooldown");
    public static final class_6862<class_8110> field_45065 = of("no_knockback");

    private class_8103() {
    }

    private static class_6862<class_8110> of(String path) {
        return class_6862.method_40092(class_7924.field_42534, class_2960.method_60655("minecraft", path));
    }
}
