/*
 * Drives the mod's items through a running game: opening boxes, eating fruits, using and
 * destroying hearts, the Ice Saber, swords, spawn eggs, tooltips and item groups. Every action
 * goes through the player's interaction methods or key presses, followed by game ticks, and the
 * results are read from server data, the client copy in FinalPieceClient, entities or item stacks.
 * The helpers share the world cached before each test: use puts a stack in the main hand and
 * right-clicks, eat adds the 32 ticks of eating, spawn uses an egg on GROUND and returns the
 * newest entity, and tooltip collects a stack's tooltip lines as strings.
 */
package obvinix.finalpiece.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.class_8111;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.GameTest;
import obvinix.finalpiece.ability.fruit.hie.IceSaberAbility;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.PassiveAbility;
import obvinix.finalpiece.core.fruit.DevilFruit;
import obvinix.finalpiece.core.fruit.FruitRarity;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.FpServerData;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.npc.PirateEntity;
import obvinix.finalpiece.registry.item.FpDataComponents;
import obvinix.finalpiece.registry.item.FpItems;
import obvinix.finalpiece.registry.item.custom.BoxItem;
import obvinix.finalpiece.registry.payload.custom.c2s.ChosenAbilitiesC2sPayload;

/** The mod's items as the player uses them: right click (use, then eating), hits, eggs on a block, tooltips. */
class ItemsTest extends GameTest {
    /**
     * Spawn eggs are used on this block's top face, and spawned NPCs are expected half a block
     * below the derived point above it.
     */
    private static final class_2338 GROUND = new class_2338(3, 0, 0);

    /**
     * Cached before each test so the helpers and the tests see the player's world as a server
     * world.
     */
    @BeforeEach
    void start() {
        world = (class_3218) game.player.method_37908();
    }

    /**
     * The stack replaces whatever is in the main hand, and the result is true only when the use is
     * accepted.
     */
    private boolean use(class_1799 stack) {
        game.player.method_6122(class_1268.field_5808, stack);
        return game.player.interactItem(class_1268.field_5808).isAccepted();
    }

    /** Right click with the fruit, then hold it for the 32 ticks that eating takes. */
    private FpData eat(DevilFruit fruit) {
        assertTrue(use(fruit.method_7854()));
        // After 31 ticks the fruit must still be in hand, proving eating has not finished early;
        // the 32nd tick empties the hand.
        game.tick(31);
        assertSame(fruit, game.player.method_6047().method_7909());
        game.tick(1);
        assertTrue(game.player.method_6047().method_7960());
        // The data is read from the server store, not the client copy, so callers check what the
        // server recorded.
        return FpServerData.get(game.server).getPlayerData(game.player);
    }

    private class_1297 spawn(class_1792 egg) {
        game.player.method_6122(class_1268.field_5808, egg.method_7854());
        assertTrue(game.player.interactBlock(class_1268.field_5808, GROUND, class_2350.field_11036).isAccepted());
        // This relies on the spawned entity being the last one added to the world's entity list.
        return world.getEntityList().getLast();
    }

    private static List<String> tooltip(class_1792 item) {
        class_1799 stack = item.method_7854();
        List<String> lines = new ArrayList<>();
        // Each tooltip line is stored as its string; with no language loaded, translatable lines
        // come out as their keys.
        item.method_67187(stack, class_1792.class_9635.DEFAULT, class_10712.DEFAULT, text -> lines.add(text.getString()), class_1836.BASIC);
        return lines;
    }

    @Test
    void boxTurnsIntoAFruitWithItsSoundAndListsItsChances() {
        assertTrue(use(FpItems.NETHERITE_BOX.method_7854()));
        DevilFruit fruit = assertInstanceOf(DevilFruit.class, game.player.method_6047().method_7909());
        // A netherite box must never give less than four stars.
        assertTrue(fruit.getFruitRarity().compareTo(FruitRarity.FOUR_STAR) >= 0);
        // The drop sound of the fruit's rarity is played exactly once.
        assertEquals(1, world.getSoundCount(fruit.getFruitRarity().getDropSound()));
        // Netherite makes four stars sure, which hides the lower ones; the rarest comes first.
        assertEquals(List.of("★★★★★ - 10.0% (1/10)", "★★★★★ - 100.0% (1/1)"), tooltip(FpItems.NETHERITE_BOX));
    }

    @Test
    void boxRollsKeepTheRarestSuccessAndItsFruitsOnly() {
        // The rolls are random, so 200 draws check that argument 5 never falls below two stars,
        // argument 40 never below three, and that a five-star pick always returns a five-star
        // fruit.
        for (int i = 0; i < 200; i++) {
            assertTrue(BoxItem.getRandomFruitRarity(5).compareTo(FruitRarity.TWO_STAR) >= 0);
            assertTrue(BoxItem.getRandomFruitRarity(40).compareTo(FruitRarity.THREE_STAR) >= 0);
            assertSame(FruitRarity.FIVE_STAR, BoxItem.getRandomFruitByRarity(FruitRarity.FIVE_STAR).getFruitRarity());
        }
    }

    @Test
    void eatingAFruitGivesItsAbilitiesAndTellsTheClient() {
        FpData data = eat(FpItems.HIE_HIE_NO_MI);
        assertSame(FpItems.HIE_HIE_NO_MI, data.getDevilFruit());
        // Eating enables all of the fruit's passives, in the order the fruit lists them.
        assertEquals(FpItems.HIE_HIE_NO_MI.getAbilities().stream().filter(PassiveAbility.class::isInstance).toList(),
                data.getPlayerData().getEnabledPassives());
        assertSame(FpItems.HIE_HIE_NO_MI, FinalPieceClient.getFpData().getDevilFruit());

        List<String> lines = tooltip(FpItems.HIE_HIE_NO_MI);
        // The tooltip has one line per ability plus two; with type and stars at indexes 9 and 10,
        // the fruit lists nine abilities.
        assertEquals(FpItems.HIE_HIE_NO_MI.getAbilities().size() + 2, lines.size());
        assertEquals("- ability.finalpiece.ice_saber", lines.get(6));
        assertEquals(List.of("fruit_type.finalpiece.logia", "★★★★★"), lines.subList(9, 11));
    }

    @Test
    void aSecondFruitKillsAPlayerNotInCreative() {
        // Creative mode lets the second fruit replace the first without killing the player.
        game.player.setGameMode(class_1934.CREATIVE);
        eat(FpItems.HIE_HIE_NO_MI);
        assertSame(FpItems.OPE_OPE_NO_MI, eat(FpItems.OPE_OPE_NO_MI).getDevilFruit());
        assertTrue(game.player.method_5805());

        game.player.setGameMode(class_1934.SURVIVAL);
        // The player is in survival and already holds a fruit, so this third fruit kills them.
        eat(FpItems.GASU_GASU_NO_MI);
        assertFalse(game.player.method_5805());
    }

    @Test
    void heartHurtsItsOwnerAndDestroyingItKillsThem() {
        class_1309 owner = (class_1309) spawn(FpItems.PIRATE_SPAWN_EGG);
        class_1799 heart = FpItems.HEART.method_7854();
        // The heart stores the pirate's UUID; copies are used below so the original stack keeps
        // its component for each later use.
        heart.method_57379(FpDataComponents.HEART_OWNER_ID, owner.method_5667());

        assertTrue(use(heart.copy()));
        // One use takes 1 from the owner and applies one effect for 10 ticks and three others for
        // 100.
        assertEquals(owner.method_6063() - 1, owner.method_6032());
        assertEquals(10, owner.method_6112(class_1294.field_5919).method_5584());
        for (var effect : List.of(class_1294.field_5909, class_1294.field_5911, class_1294.field_5916)) {
            assertEquals(100, owner.method_6112(effect).method_5584());
        }

        class_1542 dropped = new class_1542(world, 0, 5, 0, heart.copy());
        world.addEntity(dropped);
        // The 5 damage destroys the dropped item, and destroying the heart kills its owner.
        dropped.method_64397(world, new class_1282(world.method_30349().method_66874(class_8111.field_42338)), 5);
        assertFalse(owner.method_5805());

        // A heart whose owner is gone is taken from the hand.
        assertFalse(use(heart.copy()));
        assertTrue(game.player.method_6047().method_7960());
    }

    @Test
    void iceSaberFreezesWhatItHitsAndGoesAwayWhenIceSaberStops() {
        FpData data = eat(FpItems.HIE_HIE_NO_MI);
        PirateEntity pirate = (PirateEntity) spawn(FpItems.PIRATE_SPAWN_EGG);
        // Ice Saber goes on the first active slot, and the passives gained from eating are kept as
        // they are.
        ClientPlayNetworking.send(new ChosenAbilitiesC2sPayload(List.of(IceSaberAbility.INSTANCE), data.getPlayerData().getEnabledPassives()));
        // Combat mode is switched on before the first-ability key is pressed, and each key change
        // takes effect on the following tick.
        game.key("key.finalpiece.switch_combat", true);
        game.key("key.finalpiece.first_ability", true);
        game.tick(1);
        game.key("key.finalpiece.first_ability", false);
        game.tick(1);
        assertTrue(game.player.method_6047().method_31574(FpItems.ICE_SABER));

        assertTrue(game.player.attack(pirate));
        // After the hit the pirate reports 20 from method_32312, the freeze the test name refers
        // to.
        assertEquals(20, pirate.method_32312());

        // Pressed again, Ice Saber stops at the end of the next tick; the tick after, the saber is gone.
        game.key("key.finalpiece.first_ability", true);
        game.tick(2);
        assertFalse(ServerAbilityManager.isUsing(game.player, IceSaberAbility.INSTANCE));
        // The saber leaves the hand one tick after the ability has stopped.
        game.tick(1);
        assertTrue(game.player.method_6047().method_7960());
    }

    @Test
    void swordsHitHarderAndEggsSpawnTheirNpcs() {
        // Eggs and types are parallel lists, matched by index.
        var eggs = List.of(FpItems.MARINE_SPAWN_EGG, FpItems.MARINE_CAPTAIN_SPAWN_EGG, FpItems.PIRATE_SPAWN_EGG,
                FpItems.PIRATE_CAPTAIN_SPAWN_EGG, FpItems.TRAFALGAR_LAW_SPAWN_EGG, FpItems.ISSHO_SPAWN_EGG);
        var types = List.of(FpEntities.MARINE, FpEntities.MARINE_CAPTAIN, FpEntities.PIRATE,
                FpEntities.PIRATE_CAPTAIN, FpEntities.TRAFALGAR_LAW, FpEntities.ISSHO);
        for (int i = 0; i < eggs.size(); i++) {
            class_1297 npc = spawn(eggs.get(i));
            assertSame(types.get(i), npc.method_5864());
            assertEquals(GROUND.method_10084().method_46558().method_1031(0, -0.5, 0), npc.method_19538());
            // Each egg is used up after one spawn.
            assertTrue(game.player.method_6047().method_7960());
        }

        PirateEntity pirate = (PirateEntity) spawn(FpItems.PIRATE_SPAWN_EGG);
        // A spawned pirate holds a cutlass, the same weapon the player swings next.
        assertTrue(pirate.method_6047().method_31574(FpItems.CUTLASS));
        game.player.method_6122(class_1268.field_5808, FpItems.CUTLASS.method_7854());
        assertTrue(game.player.attack(pirate));
        // 1 for the hand, 3 for the cutlass and 2 for its iron.
        assertEquals(pirate.method_6063() - 6, pirate.method_6032());
    }

    @Test
    void itemGroupsListTheirItems() {
        assertEquals(List.of("hito_hito_no_mi", "awa_awa_no_mi", "sabi_sabi_no_mi", "kiro_kiro_no_mi", "bomu_bomu_no_mi", "ope_ope_no_mi",
                "zushi_zushi_no_mi", "ito_ito_no_mi", "yuki_yuki_no_mi", "hie_hie_no_mi", "gasu_gasu_no_mi"), group("fruits"));
        assertEquals(List.of("marine_spawn_egg", "marine_captain_spawn_egg", "pirate_spawn_egg", "pirate_captain_spawn_egg",
                "trafalgar_law_spawn_egg", "issho_spawn_egg"), group("mobs"));
        // The display order of each group is part of what is checked, not just its members.
        assertEquals(List.of("box", "iron_box", "gold_box", "diamond_box", "netherite_box", "cutlass", "katana"), group("main"));
    }

    private static List<String> group(String path) {
        class_1761 group = class_7923.field_44687.get(FinalPiece.id(path));
        assertNotNull(group);
        // Each displayed stack is reduced to the path of its item's registry ID, so the lists
        // compare names without the namespace.
        return group.getDisplayStacks(new class_1761.DisplayContext(true)).stream()
                .map(stack -> class_7923.field_41178.method_10221(stack.method_7909()).getPath()).toList();
    }
}
