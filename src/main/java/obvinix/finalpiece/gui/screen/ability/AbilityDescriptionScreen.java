/*
 * Detail view for one ability. It draws the icon on a slot background, the name, a wrapped
 * description and, stacked upward from near the bottom of the panel, one line per tag the
 * description provides. A tag line is drawn only when its value is non-null or its set is
 * non-empty, and each drawn line first moves dataY up by 10. Enum tags become translated text
 * through the two translation overloads. Closing sets the parent screen again.
 */
package obvinix.finalpiece.gui.screen.ability;

import java.util.Locale;
import java.util.Set;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5250;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.gui.helper.FpScreen;
import obvinix.finalpiece.gui.hud.CombatHud;
import obvinix.finalpiece.util.FpColors;

public class AbilityDescriptionScreen extends FpScreen {
    /**
     * Screen shown again when this one is closed.
     */
    private final class_437 parent;
    private final class_2561 name;
    private final class_2960 icon;
    private final AbilityDescription description;

    /**
     * Name, icon and description are stored as given, are final, and are read on every frame.
     */
    public AbilityDescriptionScreen(class_437 parent, class_2561 name, class_2960 icon, AbilityDescription description) {
        this.parent = parent;
        this.name = name;
        this.icon = icon;
        this.description = description;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);

        // Drawn at 300x200 to match the offsets used in method_25394, which are 150 pixels
        // horizontally and 100 vertically from the center.
        this.renderMenuBackground(context, 300, 200);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25394(context, mouseX, mouseY, deltaTicks);

        // With the panel's top at height/2 - 100 and its left at width/2 - 150, dataY starts 190
        // below the top and dataX 15 in from the left. On a 400x300 screen that gives dataX = 65
        // and dataY = 240.
        int spacing = 10;
        int dataY = this.field_22790 / 2 - 100 + 190;
        int dataX = this.field_22789 / 2 - 150 + 15;

        // Icon
        context.method_52706(class_10799.field_56883, CombatHud.DEFAULT_BACKGROUND, dataX - 4, (this.field_22790 / 2 - 100 + 15) - 4, 72, 72);
        // The 64-pixel icon sits 15 pixels below the panel top. The 72-pixel background drawn just
        // before it starts 4 pixels further out on each side, so it frames the icon.
        context.method_52706(class_10799.field_56883, this.icon, dataX, this.field_22790 / 2 - 100 + 15, 64, 64);

        // Name
        context.method_51439(this.field_22793, this.name, this.field_22789 / 2 - 150 + 90, this.field_22790 / 2 - 100 + 20, FpColors.WHITE, true);

        // Description
        context.method_51440(this.field_22793, this.description.getDescriptionText(), this.field_22789 / 2 - 150 + 90, this.field_22790 / 2 - 100 + 40, 200, FpColors.WHITE, true);

        // Max use ticks
        if (this.description.getMaxUseTicks() != null) {
            // Each line moves up 10 pixels before drawing, so the lines stack upward. With all
            // seven present, power ups ends 70 pixels above the starting dataY.
            dataY -= spacing;
            int ticks = this.description.getMaxUseTicks();
            // Ticks are divided by 20 for seconds, so 50 ticks shows "50 (2.5)".
            String seconds = String.format("%.1f", ticks / 20F);
            class_2561 text = class_2561.method_43471("ability_tag_name.finalpiece.max_use_ticks").method_27693(": " + ticks + " (" + seconds + ")");
            context.method_51439(this.field_22793, text, dataX, dataY, FpColors.WHITE, true);
        }

        // Hold behaviour
        if (this.description.getHoldBehaviour() != null) {
            dataY -= spacing;
            context.method_51439(this.field_22793, class_2561.method_43471("ability_tag_name.finalpiece.hold_behaviour").method_27693(": ").method_10852(this.translation(this.description.getHoldBehaviour())), dataX, dataY, FpColors.WHITE, true);
        }

        // Type
        if (this.description.getType() != null) {
            dataY -= spacing;
            context.method_51439(this.field_22793, class_2561.method_43471("ability_tag_name.finalpiece.type").method_27693(": ").method_10852(this.translation(this.description.getType())), dataX, dataY, FpColors.WHITE, true);
        }

        // Usages
        if (!this.description.getUsages().isEmpty()) {
            // Set-valued tags are joined into one comma-separated line by the set overload of
            // translation.
            dataY -= spacing;
            context.method_51439(this.field_22793, class_2561.method_43471("ability_tag_name.finalpiece.usages").method_27693(": ").method_10852(this.translation(this.description.getUsages())), dataX, dataY, FpColors.WHITE, true);
        }

        // Conditions
        if (!this.description.getConditions().isEmpty()) {
            dataY -= spacing;
            context.method_51439(this.field_22793, class_2561.method_43471("ability_tag_name.finalpiece.conditions").method_27693(": ").method_10852(this.translation(this.description.getConditions())), dataX, dataY, FpColors.WHITE, true);
        }

        // World modifications
        if (!this.description.getWorldModifications().isEmpty()) {
            dataY -= spacing;
            context.method_51439(this.field_22793, class_2561.method_43471("ability_tag_name.finalpiece.world_modifications").method_27693(": ").method_10852(this.translation(this.description.getWorldModifications())), dataX, dataY, FpColors.WHITE, true);
        }

        // Power ups
        if (!this.description.getPowerUps().isEmpty()) {
            dataY -= spacing;
            context.method_51439(this.field_22793, class_2561.method_43471("ability_tag_name.finalpiece.power_ups").method_27693(": ").method_10852(this.translation(this.description.getPowerUps())), dataX, dataY, FpColors.WHITE, true);
        }
    }

    /**
     * The translation key comes from the lowercased constant name under the "ability_tag" prefix,
     * lowercased the same in every locale. Renaming a constant changes its key.
     */
    public class_2561 translation(Enum<?> element) {
        return class_2561.method_43471(FinalPiece.id(element.name().toLowerCase(Locale.ROOT)).method_42093("ability_tag"));
    }

    /**
     * Joins the translated elements with ", " in the set's iteration order. An empty set gives
     * empty text, and {A, B} gives "A, B".
     */
    public class_2561 translation(Set<? extends Enum<?>> set) {
        class_5250 text = class_2561.method_43473();

        // Tracks whether anything has been appended yet, so the separator goes only between
        // elements and never before the first.
        boolean isEmpty = true;
        for (Enum<?> anEnum : set) {
            if (isEmpty) {
                text = text.method_10852(this.translation(anEnum));
            } else {
                text = text.method_27693(", ").method_10852(this.translation(anEnum));
            }
            isEmpty = false;
        }

        return text;
    }

    @Override
    public void method_25419() {
        // Sets the parent as the current screen instead of running the superclass close, so
        // backing out leads to the screen that was passed in.
        this.field_22787.method_1507(this.parent);
    }

    public AbilityDescription getDescription() {
        return this.description;
    }
}
