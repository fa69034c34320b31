/*
 * Client-only helpers that build the render layer for the busoshoku covering texture and fetch a
 * vertex buffer for that layer from a provider, so overlay code can draw model parts with the
 * texture.
 */
package obvinix.finalpiece.ability.haki;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import obvinix.finalpiece.FinalPiece;

@Environment(EnvType.CLIENT)
public class ClientHakiUtils {
    public static final class_2960 BUSOSHOKU_TEXTURE = FinalPiece.id("textures/util/busoshoku_covering.png");

    public static class_4588 createBuffer(class_4597 vertexConsumerProvider) {
        return vertexConsumerProvider.getBuffer(createLayer());
    }

    public static class_1921 createLayer() {
        return class_1921.method_23580(BUSOSHOKU_TEXTURE);
    }
}
