/*
 * A scrolling list of passive ability rows. It also holds the enabled-passive list that its
 * entries read to choose their background and change when clicked.
 */
package obvinix.finalpiece.gui.screen.ability;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_364;
import net.minecraft.class_4265;

import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.core.ability.type.PassiveAbility;

public class PassiveAbilityListWidget extends class_4265<PassiveAbilityListEntry> {
    private final List<PassiveAbility> passives;

    public PassiveAbilityListWidget(int width, int height, int x, int y, int itemHeight, List<PassiveAbility> passives) {
        // The parent constructor takes only y, so x is set separately right after.
        super(class_310.method_1551(), width, height, y, itemHeight);
        this.passives = passives;
        this.method_46421(x);
    }

    @Override
    protected int method_65507() {
        // Reports 39 less than the parent's value for this position.
        return super.method_65507() - 39;
    }

    public List<PassiveAbility> getPassives() {
        return this.passives;
    }

    @Nullable
    public class_364 method_25399() {
        return super.method_25336();
    }

}
