/*
 * Starts the game with the mod loaded and checks what the mod adds to it: registry entries, a
 * payload type, a key binding, the player mixin and the finalpiece command. The first test plays a
 * world in code and stops it. The second feeds lines to Main through standard input and checks
 * that bad lines are reported while the good ones still run. Both require finalpiece.dat in the
 * world's data folder after the game stops.
 */
package obvinix.finalpiece;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_304;
import net.minecraft.class_7923;
import net.minecraft.client.main.Main;
import net.minecraft.client.main.SinglePlayer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.registry.payload.custom.s2c.cooldown.CooldownSetS2cPayload;

/** Runs under Surefire with the loader agent, as the start runs the mod. */
class LoaderTest {

    @Test
    void startJoinsThePlayerTicksAndSaves(@TempDir Path dir) {
        SinglePlayer game = new SinglePlayer(dir.resolve("world"));

        // Each id is looked up in a different registry, one per kind of content.
        assertTrue(class_7923.field_41178.containsId(FinalPiece.id("ope_ope_no_mi")));
        assertTrue(class_7923.field_41175.containsId(FinalPiece.id("torikago")));
        assertTrue(class_7923.field_41177.containsId(FinalPiece.id("pirate")));
        assertTrue(class_7923.field_41174.containsId(FinalPiece.id("gas")));
        assertEquals(new CooldownSetS2cPayload("key", 5), PayloadTypeRegistry.playS2C().transfer(new CooldownSetS2cPayload("key", 5)));
        assertNotNull(class_304.byTranslationKey("key.finalpiece.main_screen"));

        // The player mixin makes every player a combat entity whose data starts with busoshoku haki.
        FpCombatInfo player = assertInstanceOf(FpCombatInfo.class, game.player);
        assertTrue(player.getFpData().getContainers().contains(FpAbilities.BUSOSHOKU_HAKI));

        game.command("/finalpiece cooldowns clear @s");
        // readMessages gives the chat text with a trailing newline; the count of 1 is the player
        // alone.
        assertEquals("You've cleared cooldowns for 1 entities\n", game.readMessages());
        game.tick(20);
        game.stop();
        assertTrue(Files.exists(dir.resolve("world/data/finalpiece.dat")));
    }

    @Test
    void startTellsOfBadLinesAndGoesOnToSave(@TempDir Path dir) throws IOException {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Four lines: a tick with a non-number count, a press of an unknown key, a valid command
        // and a valid tick. The first two must be reported and the last two still run.
        System.setIn(new ByteArrayInputStream("tick x\npress key.nope\n/finalpiece cooldowns clear @s\ntick 1\n".getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        // Standard input and output are restored in finally, so a failure inside Main does not
        // leave later tests reading or printing through these streams.
        try {
            Main.main(new String[]{dir.resolve("world").toString()});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        String text = printed.toString(StandardCharsets.UTF_8);
        // The whole output is the failure message, so a failing run shows everything it printed.
        assertTrue(text.contains("Unknown input: tick x") && text.contains("Unknown input: press key.nope"), text);
        assertTrue(text.contains("You've cleared cooldowns for 1 entities"), text);
        assertTrue(Files.exists(dir.resolve("world/data/finalpiece.dat")));
    }
}
