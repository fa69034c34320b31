/*
 * One row of the active-ability list. It shows a slot background whose sprite reflects the
 * selected, hovered or plain state, the ability's icon, its wrapped name and a description button.
 * Clicking inside the row toggles it as the list's selected entry. The button opens an
 * AbilityDescriptionScreen built from the ability's name, its icon and a newly created
 * description, with the list's parent screen as that screen's parent.
 */
package obvinix.finalpiece.gui.screen.ability;

import java.util.List;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_6379;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.util.FpColors;

public class ActiveAbilityListEntry extends class_4265.class_4266<ActiveAbilityListEntry> {
    public static final class_2960 ABILITY_SLOT_BACKGROUND = FinalPiece.id("ability_slot_background");
    public static final class_2960 ABILITY_SLOT_BACKGROUND_HOVERED = FinalPiece.id("ability_slot_background_hovered");
    public static final class_2960 ABILITY_SLOT_BACKGROUND_SELECTED = FinalPiece.id("ability_slot_background_selected");
    private final ActiveAbilityListWidget listWidget;
    private final ActiveAbility ability;
    private final class_4185 descriptionButton;

    public ActiveAbilityListEntry(ActiveAbilityListWidget listWidget, ActiveAbility ability) {
        this.listWidget = listWidget;
        this.ability = ability;
        // The button is sized 75x15 here, and its position is set on every render, so it follows
        // the row as the list moves it.
        this.descriptionButton = class_4185.method_46430(
                class_2561.method_43471("text.finalpiece.description"),
                this::onDescriptionButtonPress
        ).method_46437(75, 15).method_46431();
    }

    private void onDescriptionButtonPress(class_4185 widget) {
        class_310 client = class_310.method_1551();
        client.method_1507(new AbilityDescriptionScreen(this.listWidget.getParentScreen(), this.ability.getName(), this.ability.getIconId(), this.ability.createDescription()));
    }

    @Override
    public List<? extends class_6379> method_37025() {
        // Both child lists hold only the description button, so it is the row's only nested
        // element.
        return List.of(this.descriptionButton);
    }

    @Override
    public List<? extends class_364> method_25396() {
        return List.of(this.descriptionButton);
    }

    @Override
    public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickProgress) {
        // Hover comes from the row's own hit test, not from the hovered flag passed in.
        boolean hover = this.method_25405(mouseX, mouseY);

        // Background
        class_2960 texture = this.getTexture(hover);
        class_2960 icon = this.ability.getIconId();
        // The row is drawn 160 pixels wide whatever width is passed in, centered on the list's
        // middle and shifted 4 pixels left. For a list at x = 50 that is 200 wide, x = 50 + 100 -
        // 80 - 4 = 66.
        entryWidth = 160;
        x = this.listWidget.method_46426() + this.listWidget.method_25368() / 2 - entryWidth / 2 - 4;
        context.method_52706(
                class_10799.field_56883, texture, x, y, entryWidth, entryHeight
        );

        // Icon
        context.method_52706(class_10799.field_56883, icon, x + 3, y + 2, 32, 32);

        // Name
        context.method_51440(class_310.method_1551().field_1772, this.ability.getName(), x + 32 + 6, y + 5, 110, FpColors.WHITE, true);

        // Button
        this.descriptionButton.method_48229(x + 32 + 6, y + 23);
        this.descriptionButton.method_25394(context, mouseX, mouseY, tickProgress);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // A click inside the row selects it, or clears the selection if this row was already
        // selected. The superclass handler then runs in every case.
        if (this.method_25405(mouseX, mouseY)) {
            if (this.listWidget.method_25334() == this) {
                this.listWidget.method_25313(null);
            } else {
                this.listWidget.method_25313(this);
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    public class_2960 getTexture(boolean hovered) {
        // Selection takes precedence over hover, so a selected row keeps its selected sprite while
        // the mouse is over it.
        if (this.listWidget.method_25334() == this) {
            return ABILITY_SLOT_BACKGROUND_SELECTED;
        } else {
            return hovered ? ABILITY_SLOT_BACKGROUND_HOVERED : ABILITY_SLOT_BACKGROUND;
        }
    }

    public ActiveAbility getAbility() {
        return this.ability;
    }

    public ActiveAbilityListWidget getListWidget() {
        return this.listWidget;
    }
}
