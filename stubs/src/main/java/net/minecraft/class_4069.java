// Stand-in for Minecraft's ParentElement (an element holding children; clicks go to the child that takes them).
package net.minecraft;

import java.util.List;

public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();

    class_364 method_25399();

    void setFocused(class_364 focused);

    /**
     * Unlike Minecraft's, a left click on a child sets no dragging state here; the child only
     * takes focus.
     */
    @Override
    default boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : List.copyOf(this.method_25396())) {
            if (child.method_25402(mouseX, mouseY, button)) {
                this.setFocused(child);
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean method_25406(double mouseX, double mouseY, int button) {
        class_364 focused = this.method_25399();
        return focused != null && focused.method_25406(mouseX, mouseY, button);
    }
}
