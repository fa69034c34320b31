// Stand-in for Minecraft's EntityModelLayers (the game's own model layers the mod uses: the two player models).
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27577 = new class_5601(class_2960.method_60655("minecraft", "player"), "main");
    public static final class_5601 field_27581 = new class_5601(class_2960.method_60655("minecraft", "player_slim"), "main");

    /** The game's model data for one of its layers, or null when the layer is not the game's. */
    static class_5607 vanillaModelData(class_5601 layer) {
        if (layer.equals(field_27577)) {
            return class_591.texturedModelData(false);
        }
        if (layer.equals(field_27581)) {
            return class_591.texturedModelData(true);
        }
        return null;
    }
}
