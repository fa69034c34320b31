// Stand-in for Minecraft's ClickableWidget (a widget with position, size, message and active flag that takes left clicks; its frame keeps it).
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_8021, class_6379 {
    private int x;
    private int y;
    private int width;
    private int height;
    private class_2561 message;
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** Nothing is drawn; the frame keeps the widget's position, size, kind, message and whether it is active. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        context.keep("widget " + this.x + "," + this.y + " " + this.width + "x" + this.height + " " + this.getClass().getSimpleName()
                + " \"" + this.message.getString() + "\"" + (this.field_22763 ? " active" : " inactive"));
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !this.field_22763 || !this.method_25405(mouseX, mouseY)) {
            return false;
        }
        // Unlike Minecraft, no click sound plays before onClick, and there is no visible flag that
        // could block the click.
        this.onClick(mouseX, mouseY);
        return true;
    }

    public void onClick(double mouseX, double mouseY) {
    }

    public class_2561 getMessage() {
        return this.message;
    }

    @Override
    public void method_46421(int x) {
        this.x = x;
    }

    @Override
    public void setY(int y) {
        this.y = y;
    }

    @Override
    public int method_46426() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    @Override
    public int method_25368() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }
}
