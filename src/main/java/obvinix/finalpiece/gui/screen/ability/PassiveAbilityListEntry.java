/*
 * One row of the passive ability list. It draws a background picked by whether its ability is in
 * the widget's shared passive list, then the ability's icon and name. A click on the row toggles
 * that membership. The row has no child elements and no narration parts.
 */
package obvinix.finalpiece.gui.screen.ability;

import java.util.List;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4265;
import net.minecraft.class_6379;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.type.PassiveAbility;
import obvinix.finalpiece.util.FpColors;

public class PassiveAbilityListEntry extends class_4265.class_4266<PassiveAbilityListEntry> {
    public static final class_2960 ABILITY_SLOT_BACKGROUND = FinalPiece.id("ability_slot_background");
    public static final class_2960 ABILITY_SLOT_BACKGROUND_HOVERED = FinalPiece.id("ability_slot_background_hovered");
    public static final class_2960 ABILITY_SLOT_BACKGROUND_SELECTED = FinalPiece.id("ability_slot_background_selected");
	private final PassiveAbilityListWidget listWidget;
    private final PassiveAbility ability;

    public PassiveAbilityListEntry(PassiveAbilityListWidget listWidget, PassiveAbility ability) {
        this.listWidget = listWidget;
        this.ability = ability;
    }

    @Override
    public List<? extends class_6379> method_37025() {
        return List.of();
    }

    @Override
    public List<? extends class_364> method_25396() {
        return List.of();
    }

    @Override
    public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickProgress) {
        class_2960 texture = this.getTexture(this.method_25405(mouseX, mouseY));
        class_2960 icon = this.ability.getIconId();
        // The passed width and x are overridden: every row is 160 wide and centred in the widget,
        // shifted 4 px left.
        entryWidth = 160;
        x = this.listWidget.method_46426() + this.listWidget.method_25368() / 2 - entryWidth / 2 - 4;
        context.method_52706(class_10799.field_56883, texture, x, y, entryWidth, entryHeight);
        context.method_52706(class_10799.field_56883, icon, x + 3, y + 2, 32, 32);
        // The name starts right of the 32 px icon and wraps at 110 px.
        context.method_51440(class_310.method_1551().field_1772, this.ability.getName(), x + 32 + 6, y + 5, 110, FpColors.WHITE, true);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
		// Toggles only when the pointer is over this row; the super call runs either way.
		if (this.method_25405(mouseX, mouseY)) {
		    List<PassiveAbility> enabledPassives = this.listWidget.getPassives();
		    if (enabledPassives.contains(this.ability)) {
		        enabledPassives.remove(this.ability);
		    } else {
		        enabledPassives.add(this.ability);
		    }
		}
        return super.method_25402(mouseX, mouseY, button);
    }

    public class_2960 getTexture(boolean hovered) {
		// Selected wins over hovered, so an enabled passive keeps its selected background under
		// the mouse.
		if (this.listWidget.getPassives().contains(this.ability)) {
			return ABILITY_SLOT_BACKGROUND_SELECTED;
		}
        return hovered ? ABILITY_SLOT_BACKGROUND_HOVERED : ABILITY_SLOT_BACKGROUND;
    }

    public PassiveAbility getAbility() {
        return this.ability;
    }

	public PassiveAbilityListWidget getListWidget() {
		return this.listWidget;
	}
}
