package obvinix.finalpiece.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_4185;

import org.junit.jupiter.api.Test;

import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.GameTest;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.gui.screen.FpMainScreen;
import obvinix.finalpiece.gui.screen.ability.FpAbilityScreen;
import obvinix.finalpiece.registry.payload.custom.c2s.LevelUpStatC2sPayload;

/** Key R opens the main screen; its "+" buttons spend skill points on the server. */
class MainScreenTest extends GameTest {
    // The 480x270 window puts the screen's layout origin at (115, 35); "+" buttons are 12 px squares 15 px left of it.
    private static final int PLUS_X = 105;
    /**
     * Row 6 of the 18 px rows from y 35, plus 3 px into the button: 35 + 108 + 3 = 146.
     */
    private static final int HEALTH_Y = 35 + 18 * 6 + 3;

    private FpMainScreen openMainScreen() {
        this.game.key("key.finalpiece.main_screen", true);
        // The key is read on a tick, so it is held down for one tick and then released.
        this.game.tick(1);
        this.game.key("key.finalpiece.main_screen", false);
        return assertInstanceOf(FpMainScreen.class, this.game.client.field_1755);
    }

    private void click(int x, int y) {
        this.game.client.field_1755.method_25402(x, y, 0);
        this.game.tick(1);
    }

    @Test
    void plusSpendsAPointOnTheServerAndTheClientSeesIt() {
        this.game.command("/finalpiece update_data @s skillPoints 2");
        float maxHealth = this.game.player.method_6063();
        this.openMainScreen();

        this.click(PLUS_X, HEALTH_Y);

        FpData client = FinalPieceClient.getFpData();
        assertEquals(1, client.getStat(FpStat.HEALTH));
        assertEquals(1, client.getSkillPoints());
        // One health point raises max health by exactly one.
        assertEquals(maxHealth + 1, this.game.player.method_6063());

        // "Abilities" opens the ability screen.
        this.click(120, 35 + 18 * 10 + 5);
        assertInstanceOf(FpAbilityScreen.class, this.game.client.field_1755);
    }

    @Test
    void refusedWithoutPointsOrAtTheMaximum() {
        FpMainScreen screen = this.openMainScreen();
        FpData server = ((FpCombatInfo) this.game.player).getFpData();
        // No points: the button is inactive, and a request sent anyway changes nothing.
        assertFalse(this.plus(screen, FpStat.HEALTH).field_22763);
        // Sent directly, bypassing the inactive button, so the server's own refusal is what gets
        // checked.
        ClientPlayNetworking.send(new LevelUpStatC2sPayload(FpStat.HEALTH));
        assertEquals(0, server.getStat(FpStat.HEALTH));

        // A point, but melee (maximum 0) and haki at their maximum.
        this.game.command("/finalpiece update_data @s skillPoints 1");
        this.game.command("/finalpiece update_data @s hakiLevel 100");
        // Lets the client see the new point and haki level before the buttons' active states are
        // checked.
        this.game.tick(1);
        assertTrue(this.plus(screen, FpStat.HEALTH).field_22763);
        assertFalse(this.plus(screen, FpStat.MELEE).field_22763);
        assertFalse(this.plus(screen, FpStat.HAKI).field_22763);
        ClientPlayNetworking.send(new LevelUpStatC2sPayload(FpStat.MELEE));
        ClientPlayNetworking.send(new LevelUpStatC2sPayload(FpStat.HAKI));
        // Both requests were refused, so the one point is still unspent.
        assertEquals(1, server.getSkillPoints());
        assertEquals(0, server.getStat(FpStat.MELEE));
        assertEquals(100, server.getStat(FpStat.HAKI));
    }

    /** The "+" buttons follow the "Abilities" button in the screen's children, one per stat in order. */
    private class_4185 plus(FpMainScreen screen, FpStat stat) {
        // Index 0 is "Abilities". Reordering FpStat or the screen's children changes which button
        // this returns.
        return (class_4185) screen.method_25396().get(1 + stat.ordinal());
    }
}
