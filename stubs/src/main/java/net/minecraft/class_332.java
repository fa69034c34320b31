// Stand-in for Minecraft's DrawContext (nothing is drawn: each sprite and text is kept as a line; the scaled window size comes from the client).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final class_310 client;
    private final List<String> drawn = new ArrayList<>();

    public class_332(class_310 client) {
        this.client = client;
    }

    public int method_51421() {
        return this.client.windowWidth;
    }

    public int method_51443() {
        return this.client.windowHeight;
    }

    /** What was drawn, in order, one line each: a sprite's position, size and id, a text's position, color and string, or a widget. */
    public List<String> getDrawn() {
        return this.drawn;
    }

    void keep(String line) {
        this.drawn.add(line);
    }

    private void text(String text, int x, int y, int color) {
        this.keep("text " + x + "," + y + " #" + String.format("%08x", color) + " \"" + text + "\"");
    }

    public void method_52706(class_10799 pipeline, class_2960 sprite, int x, int y, int width, int height) {
        this.keep("sprite " + x + "," + y + " " + width + "x" + height + " " + sprite);
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        this.text(text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    /** Returns the x just after the drawn text. */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        this.text(text, x, y, color);
        return x + textRenderer.method_1727(text);
    }

    /** Returns the x just after the drawn text. */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        this.text(text.getString(), x, y, color);
        return x + textRenderer.method_27525(text);
    }

    public void method_51440(class_327 textRenderer, class_5348 text, int x, int y, int width, int color, boolean shadow) {
        // The width is ignored, so the text stays one line, while the game wraps it to that width.
        this.text(text.getString(), x, y, color);
    }
}
