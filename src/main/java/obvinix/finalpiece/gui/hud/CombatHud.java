/*
 * Draws the combat-mode ability bar on the right edge of the HUD. The bar is a page counter
 * followed by five slots, one per ability key, covering the current page of the player's chosen
 * active abilities. Each frame it reads the page, max page, player data and cooldowns from
 * FinalPieceClient. For each slot it picks the background and text color by priority: a cooldown
 * comes first, then an active state (holding or in use) from ClientAbilityManager, then idle.
 * Slots past the end of the chosen list are drawn empty, and every label ends with the bound key's
 * name in brackets.
 */
package obvinix.finalpiece.gui.hud;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.core.ability.ClientAbilityState;
import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.cooldown.SimpleCooldowns;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.registry.FpKeybindings;
import obvinix.finalpiece.util.FpColors;

public class CombatHud implements HudElement {
    public static final class_2960 DEFAULT_BACKGROUND = FinalPiece.id("ability_background/default");
    public static final class_2960 EMPTY_BACKGROUND = FinalPiece.id("ability_background/empty");
    public static final class_2960 COOLDOWN_BACKGROUND = FinalPiece.id("ability_background/cooldown");
    public static final class_2960 HOLDING_BACKGROUND = FinalPiece.id("ability_background/holding");
    public static final class_2960 IN_USE_BACKGROUND = FinalPiece.id("ability_background/in_use");

    @Override
    public void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Drawing is skipped if the HUD is hidden or combat mode is off.
        if (!client.field_1690.field_1842 && FinalPieceClient.isCombatMode()) {
            int screenWidth = context.method_51421();
            int screenHeight = context.method_51443();
            class_327 textRenderer = client.field_1772;

            // Each slot is a 36-pixel square. x keeps the column's right edge 4 pixels off the
            // screen edge, and y starts two slots above the vertical middle, so on a 240-high
            // screen y = 120 - 72 = 48.
            int space = 36;
            int x = screenWidth - space - 4;
            int y = screenHeight / 2 - space * 2;
            int page = FinalPieceClient.getPage();
            int maxPage = FinalPieceClient.getMaxPage();
            FpData fpData = FinalPieceClient.getFpData();
            SimpleCooldowns cooldowns = FinalPieceClient.getCooldowns();
            List<ActiveAbility> chosenAbilities = fpData.getPlayerData().getChosenActives();

            // Render current page
            String pageString = (page + 1) + "/" + (maxPage + 1);
            // Pages are zero-based internally, so page 0 with a maxPage of 2 shows as "1/3". The
            // text is centered on x, which is the slot column's left edge.
            context.method_25300(
                    textRenderer,
                    pageString,
                    x - textRenderer.method_1727(pageString) / 2,
                    y,
                    FpColors.WHITE
            );

            // Leaves 10 pixels between the page counter and the first slot.
            y += 10;

            // Render keybinds that can be pressed
            for (int i = 0; i < 5; i++) {
                // Key i on page p maps to list index i + p * 5, so the third key (i = 2) on page 1
                // shows ability 7.
                int abilityIndex = i + page * 5;
                class_304 keyBinding = FpKeybindings.getAbilityKeyBinding(i);

                class_2960 icon = null;
                class_2561 text = class_2561.method_43473();
                int color;
                class_2960 background;

                // Indices past the end of the chosen list give an empty slot with no icon and only
                // the key label.
                if (chosenAbilities.size() > abilityIndex) {
                    ActiveAbility ability = chosenAbilities.get(abilityIndex);
                    icon = ability.getIconId();

                    // Cooldown is checked before active state, so an ability that is both cooling
                    // down and tracked as active shows the cooldown look.
                    if (cooldowns.has(ability.getCooldownId())) {
                        int cooldown = cooldowns.get(ability.getCooldownId());
                        // The remaining cooldown is in ticks and is divided by 20 for seconds, so
                        // 30 ticks shows " (1.5)".
                        text = text.method_27661().method_27693(" (" + String.format("%.1f", cooldown / 20D) + ")");
                        color = FpColors.ON_COOLDOWN;
                        background = COOLDOWN_BACKGROUND;
                    } else {
                        Map<ActiveAbility, ClientAbilityState> states = ClientAbilityManager.getAbilityStates();

                        // An ability present in the state map counts as active; isHolding chooses
                        // between the holding look and the in-use look.
                        if (states.containsKey(ability)) {
                            boolean isHolding = states.get(ability).isHolding();
                            color = isHolding ? FpColors.HOLDING : FpColors.IN_USE;
                            background = isHolding ? HOLDING_BACKGROUND : IN_USE_BACKGROUND;
                        } else {
                            background = DEFAULT_BACKGROUND;
                            color = FpColors.WHITE;
                        }
                    }
                } else {
                    color = FpColors.NOT_ACTIVE;
                    background = EMPTY_BACKGROUND;
                }

                // The bracketed key name is appended after any cooldown text, giving labels such
                // as " (1.5) [key]".
                text = text.method_27661().method_10852(class_2561.method_43470(" [").method_10852(keyBinding.method_16007()).method_27693("]"));

                // The background fills the 36-pixel slot, and the 32-pixel icon below sits 2
                // pixels in from each side.
                context.method_52706(class_10799.field_56883, background, x, y, space, space);

                if (icon != null) {
                    context.method_52706(class_10799.field_56883, icon, x + 2, y + 2, 32, 32);
                }

                // Subtracting the measured text width right-aligns the label so it ends 3 pixels
                // left of the slot, 12 pixels below the slot's top.
                context.method_51439(
                        textRenderer,
                        text,
                        x - textRenderer.method_27525(text) - 3,
                        y + 12,
                        color,
                        true
                );

                // The next slot follows directly below with no gap.
                y += space;
            }
        }
    }
}
