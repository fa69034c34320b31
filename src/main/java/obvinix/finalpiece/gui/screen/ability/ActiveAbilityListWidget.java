/*
 * Scrollable list of ActiveAbilityListEntry rows that stores the screen hosting it, which entries
 * pass on as the parent of the description screens they open.
 */
package obvinix.finalpiece.gui.screen.ability;

import net.minecraft.class_310;
import net.minecraft.class_364;
import net.minecraft.class_4265;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;

public class ActiveAbilityListWidget extends class_4265<ActiveAbilityListEntry> {
    private final class_437 parentScreen;

    public ActiveAbilityListWidget(int width, int height, int x, int y, int itemHeight, class_437 parentScreen) {
        super(class_310.method_1551(), width, height, y, itemHeight);
        this.parentScreen = parentScreen;
        // x is set separately because the superclass constructor takes only a y position.
        this.method_46421(x);
    }

    @Override
    protected int method_65507() {
        return super.method_65507() - 39;
    }

    public class_437 getParentScreen() {
        return this.parentScreen;
    }

    @Nullable
    public class_364 method_25399() {
        return super.method_25336();
    }
}
