package obvinix.finalpiece.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_5250;

import org.junit.jupiter.api.Test;

import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.GameTest;
import obvinix.finalpiece.ability.fruit.ope.CounterShockAbility;
import obvinix.finalpiece.ability.fruit.ope.RoomAbility;
import obvinix.finalpiece.ability.fruit.ope.ScanAbility;
import obvinix.finalpiece.ability.fruit.ope.ShamblesAbility;
import obvinix.finalpiece.ability.fruit.ope.TaktAbility;
import obvinix.finalpiece.ability.fruit.sabi.RustPunchAbility;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.data.FpPlayerData;
import obvinix.finalpiece.gui.screen.FpMainScreen;
import obvinix.finalpiece.gui.screen.ability.AbilityDescriptionScreen;
import obvinix.finalpiece.gui.screen.ability.FpAbilityScreen;

/** The ability screen puts actives on key slots and toggles passives; Apply sends them to the server. */
class AbilityScreenTest extends GameTest {
    // On the 480x270 window: list rows (45 px) start at y 41 (actives) and 184 (passives), x from 258;
    // key-slot buttons sit at x 65, y 60 + 23 * slot; the page arrows at y 175 and Apply at y 198.
    private static final int ROW_X = 270;
    /**
     * 5 px into the first active row (y 41) and 6 px into the first passive row (y 184). ROW_X is
     * 12 px into the rows that start at x 258.
     */
    private static final int ACTIVE_ROW_Y = 46;
    private static final int PASSIVE_ROW_Y = 190;

    private FpAbilityScreen openAbilityScreen() {
        this.game.key("key.finalpiece.main_screen", true);
        this.game.tick(1);
        this.game.key("key.finalpiece.main_screen", false);
        // The main screen's "Abilities" button: row 10 of the 18 px rows from y 35, plus 5 px,
        // which is y 220.
        this.click(120, 35 + 18 * 10 + 5);
        return assertInstanceOf(FpAbilityScreen.class, this.game.client.field_1755);
    }

    private void click(int x, int y) {
        this.game.client.field_1755.method_25402(x, y, 0);
        this.game.tick(1);
    }

    /**
     * The list shows only actives that are not on a slot yet, in order, so each call places the
     * next unplaced one.
     */
    private void putFirstListedOnSlot(int slot) {
        this.click(ROW_X, ACTIVE_ROW_Y);
        // 5 px inside the key-slot button; for example, slot 2 clicks y 65 + 46 = 111.
        this.click(70, 65 + 23 * slot);
    }

    private FpPlayerData serverChoice() {
        return ((FpCombatInfo) this.game.player).getFpData().getPlayerData();
    }

    @Test
    void chosenAbilitiesReachTheServerAndComeBack() {
        this.game.command("/finalpiece update_data @s devilFruit finalpiece:sabi_sabi_no_mi");
        FpAbilityScreen screen = this.openAbilityScreen();

        // Rows: busoshoku covering, rust punch. The second goes on the first slot; the passive rust body is toggled off.
        this.click(ROW_X, ACTIVE_ROW_Y + 45);
        this.click(70, 65);
        // The first passive row; clicking it toggles that passive off.
        this.click(ROW_X, PASSIVE_ROW_Y);
        // The "Description" button of the row left (busoshoku covering) opens its screen; closing it (Esc) goes back.
        this.click(300, 41 + 30);
        AbilityDescriptionScreen description = assertInstanceOf(AbilityDescriptionScreen.class, this.game.client.field_1755);
        assertEquals("ability_description.finalpiece.busoshoku_covering",
                ((class_5250) description.getDescription().getDescriptionText()).getTranslationKey());
        // Drawn where the default locale is Turkish, its tag keeps the key of DISABLES with a plain i.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("tr"));
        try {
            // The tick draws the description screen while Turkish is the default, where a
            // locale-dependent lowercase turns "I" into a dotless i.
            this.game.tick(1);
        } finally {
            // Restored in finally so that a failing tick can't leave later tests running under
            // Turkish.
            Locale.setDefault(locale);
        }
        assertTrue(this.game.screen().contains("ability_tag.finalpiece.disables"));
        description.method_25419();
        assertSame(screen, this.game.client.field_1755);
        // Apply (y 198, plus 7). It sends the choice and returns to the main screen.
        this.click(70, 205);

        assertInstanceOf(FpMainScreen.class, this.game.client.field_1755);
        assertEquals(List.of(RustPunchAbility.INSTANCE), this.serverChoice().getChosenActives());
        assertEquals(List.of(), this.serverChoice().getEnabledPassives());
        assertEquals(List.of(RustPunchAbility.INSTANCE), FinalPieceClient.getFpData().getPlayerData().getChosenActives());
    }

    @Test
    void applyDropsAbilitiesThePlayerLostMeanwhile() {
        this.game.command("/finalpiece update_data @s devilFruit finalpiece:sabi_sabi_no_mi");
        this.openAbilityScreen();
        this.putFirstListedOnSlot(0);
        this.putFirstListedOnSlot(1);
        // The fruit is removed only after the slots are filled, so the screen still holds Rust
        // Punch when Apply sends the choice.
        this.game.command("/finalpiece update_data @s removeDevilFruit");
        this.click(70, 205);

        assertEquals(List.of(BusoshokuCoveringAbility.INSTANCE), FinalPieceClient.getFpData().getPlayerData().getChosenActives());
        assertEquals(List.of(), FinalPieceClient.getFpData().getPlayerData().getEnabledPassives());
    }

    @Test
    void slotsAppendInsertRemoveAndPage() {
        this.game.command("/finalpiece update_data @s devilFruit finalpiece:ope_ope_no_mi");
        FpAbilityScreen screen = this.openAbilityScreen();

        // A slot past the end appends; an occupied slot takes the new one before it.
        this.putFirstListedOnSlot(4);
        this.putFirstListedOnSlot(0);
        assertEquals(List.of(RoomAbility.INSTANCE, BusoshokuCoveringAbility.INSTANCE), screen.getActives());
        // A selected row clicked again is unselected, so the slot then removes its ability.
        this.click(ROW_X, ACTIVE_ROW_Y);
        this.click(ROW_X, ACTIVE_ROW_Y);
        this.click(70, 65);
        assertEquals(List.of(BusoshokuCoveringAbility.INSTANCE), screen.getActives());

        // One active plus four appended fill the five slots of page one.
        for (int i = 0; i < 4; i++) {
            this.putFirstListedOnSlot(4);
        }
        // Five actives fill page one; "->" goes to page two, where slot 0 is the sixth, and wraps back.
        this.click(90, 180);
        this.putFirstListedOnSlot(0);
        assertEquals(TaktAbility.INSTANCE, screen.getActives().get(5));
        this.click(90, 180);
        // With nothing selected a slot empties; the later actives move up.
        this.click(70, 65);
        assertEquals(List.of(RoomAbility.INSTANCE, CounterShockAbility.INSTANCE, ShamblesAbility.INSTANCE, ScanAbility.INSTANCE,
                TaktAbility.INSTANCE), screen.getActives());
        // "<-" on the first page wraps to the last.
        this.click(70, 180);
        this.putFirstListedOnSlot(0);
        assertEquals(BusoshokuCoveringAbility.INSTANCE, screen.getActives().get(5));
    }
}
