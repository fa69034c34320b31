/*
 * Base for the mod's screens: it passes an empty title to the superclass and offers a helper that
 * draws the shared menu background sprite centered in a box of the given size.
 */
package obvinix.finalpiece.gui.helper;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

import obvinix.finalpiece.FinalPiece;

public abstract class FpScreen extends class_437 {
    public static final class_2960 MENU_BACKGROUND = FinalPiece.id("menu_background");

    public FpScreen() {
        super(class_2561.method_43473());
    }

    /**
     * Centers the box on the context's middle: for a 400-wide context and a width of 300, the left
     * edge is 200 - 150 = 50. Integer halving drops odd remainders.
     */
    public void renderMenuBackground(class_332 context, int width, int height) {
        context.method_52706(
                class_10799.field_56883, MENU_BACKGROUND, context.method_51421() / 2 - width / 2, context.method_51443() / 2 - height / 2, width, height
        );
    }
}
