// Stand-in for Minecraft's DrawContext (drawing does nothing; the scaled window size comes from the client).
package net.minecraft;

public class class_332 {
    private final class_310 client;

    public class_332(class_310 client) {
        this.client = client;
    }

    public int method_51421() {
        return this.client.windowWidth;
    }

    public int method_51443() {
        return this.client.windowHeight;
    }

    public void method_52706(class_10799 pipeline, class_2960 sprite, int x, int y, int width, int height) {
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
    }

    /** Returns the x just after the drawn text. */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        return x + textRenderer.method_1727(text);
    }

    /** Returns the x just after the drawn text. */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return x + textRenderer.method_27525(text);
    }

    public void method_51440(class_327 textRenderer, class_5348 text, int x, int y, int width, int color, boolean shadow) {
    }
}
