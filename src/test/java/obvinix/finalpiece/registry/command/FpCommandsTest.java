/*
 * Tests the /finalpiece commands by typing them as the player and reading the messages the game
 * collects. It then checks the player's server-side data and the client's copy of it, an NPC's
 * refreshed state, cooldowns, and the argument types' parsing and suggestions. The run helper
 * sends one command and returns the messages, so each check compares the exact feedback text. The
 * player is held through its combat info view to reach the server data and cooldowns, and the
 * client copy from FinalPieceClient is compared against it.
 */
package obvinix.finalpiece.registry.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_7;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.GameTest;
import obvinix.finalpiece.ability.fruit.sabi.RustBodyAbility;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.faction.Faction;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.command.argument.AbilityContainerArgumentType;
import obvinix.finalpiece.registry.command.argument.DevilFruitArgumentType;
import obvinix.finalpiece.registry.command.argument.FactionArgumentType;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.item.FpItems;

/** The /finalpiece commands as the player types them in single player. */
class FpCommandsTest extends GameTest {
    /**
     * The same object as game.player, cast so the tests can reach its mod data and cooldowns.
     */
    private FpCombatInfo player;

    @BeforeEach
    void start() {
        player = (FpCombatInfo) game.player;
    }

    /**
     * Returns what the game read back after the command. The expected strings show one line ending
     * in a newline.
     */
    private String run(String command) {
        game.command(command);
        return game.readMessages();
    }

    @Test
    void updateDataChangesThePlayerResyncsHealthAndReachesTheClient() {
        // Each field is set by its own command, and every command must report exactly one updated
        // entity.
        for (String field : List.of("level 5", "xp 100", "skillPoints 3", "healthLevel 4", "meleeLevel 2", "faction marine",
                "devilFruit finalpiece:sabi_sabi_no_mi", "remove_container finalpiece:busoshoku_haki")) {
            assertEquals("You've updated 1 entities\n", run("/finalpiece update_data @s " + field), field);
        }
        // Max health is 24 after healthLevel 4, which is 20 plus 4, so the command resynced
        // health.
        assertEquals(24.0F, game.player.method_6063());
        // Both the server data and the client's copy must show every change.
        for (FpData data : List.of(player.getFpData(), FinalPieceClient.getFpData())) {
            assertEquals(5, data.getLevel());
            assertEquals(100, data.getXp());
            assertEquals(3, data.getSkillPoints());
            assertEquals(2, data.getStat(FpStat.MELEE));
            assertEquals(Faction.MARINE, data.getFaction());
            assertSame(FpItems.SABI_SABI_NO_MI, data.getDevilFruit());
            // Setting the fruit enabled its passive, and removing the container left none.
            assertEquals(List.of(RustBodyAbility.INSTANCE), data.getPlayerData().getEnabledPassives());
            assertTrue(data.getContainers().isEmpty());
        }
        // The two are different objects, so the matching values on the client come from the sync
        // rather than from a shared reference.
        assertFalse(player.getFpData() == FinalPieceClient.getFpData());

        // Adding the same container twice keeps one entry, and removing the fruit also clears its
        // passives on the client.
        run("/finalpiece update_data @s add_container finalpiece:busoshoku_haki");
        run("/finalpiece update_data @s add_container finalpiece:busoshoku_haki");
        run("/finalpiece update_data @s removeDevilFruit");
        FpData client = FinalPieceClient.getFpData();
        assertEquals(List.of(FpAbilities.BUSOSHOKU_HAKI), client.getContainers());
        assertNull(client.getDevilFruit());
        assertTrue(client.getPlayerData().getEnabledPassives().isEmpty());
    }

    @Test
    void updateDataRefreshesAnNpc() {
        // With this one pirate in the world, @e selects it and the player, which is two entities.
        NpcEntity pirate = FpEntities.PIRATE.method_47821(game.server.method_30002(), new class_2338(3, 64, 3), class_3730.field_16469);

        assertEquals("You've updated 2 entities\n", run("/finalpiece update_data @e devilFruit finalpiece:sabi_sabi_no_mi"));
        assertEquals("You've updated 2 entities\n", run("/finalpiece update_data @e healthLevel 6"));
        assertSame(FpItems.SABI_SABI_NO_MI, pirate.getFpData().getDevilFruit());
        assertTrue(pirate.getEnabledPassives().contains(RustBodyAbility.INSTANCE));
        // The fruit also set this pathfinding penalty to -1.
        assertEquals(-1F, pirate.getPathfindingPenalty(class_7.field_18));
        // Max health is 26, which is 20 plus healthLevel 6.
        assertEquals(26.0F, pirate.method_6063());
    }

    @Test
    void cooldownsClearAndBypass() {
        // A cooldown set on the server shows on the client straight away, without a tick.
        player.getCooldowns().set("shambles", 100);
        assertTrue(FinalPieceClient.getCooldowns().has("shambles"));

        // Clearing zeroes the client's value at once, while the server entry is gone only after a
        // tick.
        assertEquals("You've cleared cooldowns for 1 entities\n", run("/finalpiece cooldowns clear @s"));
        assertEquals(0, FinalPieceClient.getCooldowns().get("shambles"));
        game.tick(1);
        assertFalse(player.getCooldowns().has("shambles"));

        assertEquals("You've set bypassing cooldowns to true for 1 entities\n", run("/finalpiece cooldowns set_bypass @s true"));
        // While bypassing, setting a cooldown records nothing.
        player.getCooldowns().set("shambles", 100);
        assertFalse(player.getCooldowns().has("shambles"));
        run("/finalpiece cooldowns set_bypass @s false");
        assertFalse(player.getCooldowns().isBypassing());
    }

    @Test
    void mistypedUnknownAndUnauthorisedCommandsChangeNothing() {
        // Each bad input fails with its own message prefix: a bad enum, a non-integer, a misspelt
        // literal, a missing value and a malformed id.
        assertTrue(run("/finalpiece update_data @s faction ninja").startsWith("Invalid enum value 'ninja'"));
        assertTrue(run("/finalpiece update_data @s level abc").startsWith("Expected integer"));
        assertTrue(run("/finalpiece update_dat @s level 3").startsWith("Incorrect argument for command"));
        assertTrue(run("/finalpiece update_data @s level").startsWith("Unknown or incomplete command"));
        assertTrue(run("/finalpiece update_data @s devilFruit Bad:Id").startsWith("Invalid ID"));
        // A well-formed id that names nothing parses to null, which the command cannot read.
        assertTrue(run("/finalpiece update_data @s add_container finalpiece:nope").startsWith("An unexpected error occurred"));
        // Containers still hold only the busoshoku one the player has without any command, so the
        // failed add changed nothing.
        assertEquals(List.of(FpAbilities.BUSOSHOKU_HAKI), player.getFpData().getContainers());

        // One level below the level the server returns from method_3798 hides the command, so it
        // reads as unknown and the level stays at 1.
        game.player.setPermissionLevel(game.server.method_3798() - 1);
        assertTrue(run("/finalpiece update_data @s level 3").startsWith("Unknown or incomplete command"));
        assertEquals(1, player.getFpData().getLevel());
    }

    @Test
    void argumentTypesParseIdsAndNamesAndSuggestThem() throws Exception {
        // Only a full id parses. Without the namespace the result is null rather than an error.
        assertSame(FpItems.OPE_OPE_NO_MI, DevilFruitArgumentType.devilFruit().parse(new StringReader("finalpiece:ope_ope_no_mi")));
        assertNull(DevilFruitArgumentType.devilFruit().parse(new StringReader("ope_ope_no_mi")));
        assertSame(FpAbilities.BUSOSHOKU_HAKI, AbilityContainerArgumentType.abilityContainer().parse(new StringReader("finalpiece:busoshoku_haki")));
        // Faction names parse in upper case here, while suggestions come back in lower case.
        assertSame(Faction.PIRATE, FactionArgumentType.faction().parse(new StringReader("PIRATE")));

        // Suggestions are filtered by the typed prefix.
        assertEquals(List.of("finalpiece:ope_ope_no_mi"), suggest(DevilFruitArgumentType.devilFruit(), "finalpiece:op"));
        assertTrue(suggest(AbilityContainerArgumentType.abilityContainer(), "").contains("finalpiece:busoshoku_haki"));
        assertEquals(List.of("marine"), suggest(FactionArgumentType.faction(), "m"));
    }

    private static List<String> suggest(ArgumentType<?> type, String typed) throws Exception {
        // No command context is given, and the builder starts at offset 0, so the whole typed text
        // is the prefix.
        return type.listSuggestions(null, new SuggestionsBuilder(typed, 0)).get().getList();
    }
}
