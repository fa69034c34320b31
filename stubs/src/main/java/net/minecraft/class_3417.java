// Stand-in for Minecraft's SoundEvents (the vanilla sounds the mod plays, registered under their field names).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14773 = register("field_14773");
    public static final class_3414 field_14982 = register("field_14982");
    public static final class_3414 field_15055 = register("field_15055");
    public static final class_3414 field_15136 = register("field_15136");

    private class_3417() {
    }

    private static class_3414 register(String path) {
        // These ids differ from the game's sound ids.
        class_2960 id = class_2960.method_60655("minecraft", path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
