/*
 * Follows one player's FpData through joining, leaving and rejoining, saving and reloading the
 * world, earning XP from a kill, and dying. Each test starts its own SinglePlayer on a fresh
 * temporary world and drives it through chat commands, the client networking payload, direct data
 * changes and game ticks. Server-side data is read through the player's FpCombatInfo and compared
 * with the client copy in FinalPieceClient, often via FpDataNbt so that both sides are compared in
 * serialized form. The expected health values follow 20 plus the health level: 20 at level 0, 24
 * at level 4, 25 at level 5.
 */
package obvinix.finalpiece.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_8111;
import net.minecraft.client.main.SinglePlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.ability.fruit.hie.IcePartisanAbility;
import obvinix.finalpiece.ability.fruit.hie.IceWalkAbility;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.cooldown.Cooldowns;
import obvinix.finalpiece.core.cooldown.SimpleCooldowns;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.data.util.FpDataNbt;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.npc.PirateEntity;
import obvinix.finalpiece.registry.payload.custom.c2s.ChosenAbilitiesC2sPayload;

/** A player's FpData from join to death, through the start's single player. */
class PlayerLifecycleTest {
    /**
     * JUnit supplies a new temporary directory to each test, so no world carries over from one
     * test to the next.
     */
    @TempDir
    Path dir;
    private SinglePlayer game;

    /**
     * A test can fail before it assigns game, hence the null check before stopping it.
     */
    @AfterEach
    void stop() {
        if (game != null) game.stop();
    }

    /**
     * The cast relies on the server player implementing FpCombatInfo; it throws ClassCastException
     * otherwise.
     */
    private static FpData data(class_3222 player) {
        return ((FpCombatInfo) player).getFpData();
    }

    /** Gives the player the ice fruit and chooses an active of it, as the ability screen sends it. */
    private void chooseIceAbilities() {
        game.command("/finalpiece update_data @s devilFruit finalpiece:hie_hie_no_mi");
        // The actives list holds Ice Partisan and Busoshoku Covering, and the passives list holds
        // Ice Walk, so later checks can tell fruit abilities from haki.
        ClientPlayNetworking.send(new ChosenAbilitiesC2sPayload(
                List.of(IcePartisanAbility.INSTANCE, BusoshokuCoveringAbility.INSTANCE), List.of(IceWalkAbility.INSTANCE)));
    }

    @Test
    void joinSendsValidatedDataAppliesHealthAndSyncsCooldowns() {
        game = new SinglePlayer(dir.resolve("world"));
        // Comparing the NBT forms checks that the client received exactly the server's data,
        // without relying on FpData equality.
        assertEquals(FpDataNbt.createFpDataNbt(data(game.player)), FpDataNbt.createFpDataNbt(FinalPieceClient.getFpData()));
        // A freshly joined player has only the Busoshoku haki container.
        assertEquals(List.of(FpAbilities.BUSOSHOKU_HAKI), FinalPieceClient.getFpData().getContainers());
        assertEquals(20.0F, game.player.method_6063());

        chooseIceAbilities();
        game.command("/finalpiece update_data @s healthLevel 4");
        // The server player's own cooldowns are changed here, not the client copy.
        Cooldowns cooldowns = ((FpCombatInfo) game.player).getCooldowns();
        cooldowns.set("room", 100);
        cooldowns.setBypassing(true);
        // Ten ticks wear the 100-tick "room" cooldown down to the 90 checked after rejoining.
        game.tick(10);

        // Leaving drops the bypass but keeps the cooldown running for the next join; a fruit lost
        // while away strips its abilities when the player joins again.
        class_3324 players = game.server.method_3760();
        // The fruit is cleared between disconnect and connect, so only the join path can strip the
        // ice abilities seen afterwards.
        players.disconnect(game.player);
        data(game.player).setDevilFruit(null);
        // The client cooldowns are replaced with an empty set first, so the 90 asserted below can
        // only come from the join sync.
        FinalPieceClient.setCooldowns(new SimpleCooldowns());
        // Reconnecting with the same name and UUID finds the same stored data; the returned player
        // is a new object.
        class_3222 player = players.connect(SinglePlayer.PLAYER_NAME, game.player.method_5667());
        assertFalse(((FpCombatInfo) player).getCooldowns().isBypassing());
        assertEquals(90, FinalPieceClient.getCooldowns().get("room"));
        assertEquals(List.of(BusoshokuCoveringAbility.INSTANCE), FinalPieceClient.getFpData().getPlayerData().getChosenActives());
        assertEquals(List.of(), FinalPieceClient.getFpData().getPlayerData().getEnabledPassives());
        assertEquals(24.0F, player.method_6063());
    }

    @Test
    void dataIsSavedWithTheWorldAndReadBack() {
        game = new SinglePlayer(dir.resolve("world"));
        chooseIceAbilities();
        for (String change : List.of("level 7", "xp 3", "skillPoints 2", "healthLevel 5", "devilFruitLevel 1", "meleeLevel 2",
                "hakiLevel 3", "faction MARINE", "add_container finalpiece:kenbushoku_haki")) {
            game.command("/finalpiece update_data @s " + change);
        }
        // The snapshot is taken before stopping, because stop saves the world and resets the
        // client copy.
        var saved = FpDataNbt.createFpDataNbt(data(game.player));
        game.stop();
        // Leaving the world resets the client's copy.
        assertEquals(List.of(), FinalPieceClient.getFpData().getContainers());

        // Reopening the same directory loads the saved world, and the joining player's data must
        // match the snapshot.
        game = new SinglePlayer(dir.resolve("world"));
        assertEquals(saved, FpDataNbt.createFpDataNbt(FinalPieceClient.getFpData()));
        assertEquals(List.of(IcePartisanAbility.INSTANCE, BusoshokuCoveringAbility.INSTANCE), data(game.player).getPlayerData().getChosenActives());
        assertEquals(25.0F, game.player.method_6063());
    }

    @Test
    void killingARewardingEntityGivesXpAcrossLevels() {
        game = new SinglePlayer(dir.resolve("world"));
        game.command("/finalpiece update_data @s xp 12");
        class_3218 world = game.server.method_30002();
        PirateEntity pirate = FpEntities.PIRATE.method_5883(world, null);
        world.method_8649(pirate);
        // The 1000 damage comes from a source carrying the player as attacker, so the pirate dies
        // and the player is credited.
        pirate.method_64397(world, new class_1282(world.method_30349().method_66874(class_8111.field_42348), game.player), 1000.0F);

        // 12 + 5 XP: level 1 takes 5, level 2 takes 10, and 2 are left; 3 points a level.
        FpData client = FinalPieceClient.getFpData();
        assertEquals(List.of(3, 2, 6), List.of(client.getLevel(), client.getXp(), client.getSkillPoints()));
        // Without a player to credit, a death gives nobody XP.
        PirateEntity other = FpEntities.PIRATE.method_5883(world, null);
        world.method_8649(other);
        // This death has no attacker, so the XP stays at the 2 left over from the first kill.
        other.method_5768(world);
        assertEquals(2, data(game.player).getXp());
    }

    @Test
    void deathRemovesTheFruitAndRespawnSyncsMaxHealth() {
        game = new SinglePlayer(dir.resolve("world"));
        chooseIceAbilities();
        game.command("/finalpiece update_data @s healthLevel 4");
        class_3222 dead = game.player;
        // Killing the player runs the death handling, which clears the fruit before any respawn.
        dead.method_5768(game.server.method_30002());

        // The client copy already lacks the fruit and its abilities before the respawn tick, so
        // the strip is synced at death.
        FpData client = FinalPieceClient.getFpData();
        assertNull(client.getDevilFruit());
        assertEquals(List.of(BusoshokuCoveringAbility.INSTANCE), client.getPlayerData().getChosenActives());
        assertEquals(List.of(), client.getPlayerData().getEnabledPassives());
        // One tick is enough for the respawn, which replaces the player object while keeping
        // health level 4, hence 24.
        game.tick(1);
        assertNotSame(dead, game.player);
        assertTrue(game.player.method_5805());
        assertEquals(24.0F, game.player.method_6063());
    }
}
