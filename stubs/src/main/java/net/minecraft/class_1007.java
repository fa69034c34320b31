// Stand-in for Minecraft's PlayerEntityRenderer (here only draws a player's arm in first person).
package net.minecraft;

public class class_1007 extends class_922<class_742, class_10034, class_591> {
    public class_1007(class_5617.class_5618 context) {
        super(context, new class_591(context.method_32167(class_5602.field_27577)), 0.5F);
    }

    @Override
    public class_10034 method_55269() {
        return new class_10034();
    }

    /** The states carry no skin here: a player's body is drawn with the default skin. */
    @Override
    public class_2960 method_3885(class_10034 state) {
        return class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png");
    }

    /** Draws the right arm with the player's skin, as in first person with an empty main hand. */
    public void renderRightArm(class_4587 matrices, class_4597 vertexConsumers, int light, class_2960 skinTexture) {
        method_23205(matrices, vertexConsumers, light, skinTexture, model.field_3401, true);
    }

    /** Draws one arm of the model with the skin; the model here has no sleeves to show or hide. */
    private void method_23205(class_4587 matrices, class_4597 vertexConsumers, int light, class_2960 skinTexture, class_630 arm, boolean sleeveVisible) {
        // sleeveVisible is ignored; the game also resets the arm's pose and sleeve visibility
        // first.
        arm.method_22698(matrices, vertexConsumers.getBuffer(class_1921.method_23580(skinTexture)), light, class_4608.field_21444);
    }
}
