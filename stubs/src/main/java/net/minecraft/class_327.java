// Stand-in for Minecraft's TextRenderer (measures text: every character is 6 pixels wide).
package net.minecraft;

public class class_327 {
    /**
     * In the game, widths vary from one character to another.
     */
    private static final int CHAR_WIDTH = 6;

    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int method_27525(class_5348 text) {
        return this.method_1727(text.getString());
    }
}
