/*
 * Tests the mod's NPCs in a running single player game. Eggs used on a block spawn them, and the
 * tests check their faction, stats, skin, weapon, health and chosen abilities. They also cover who
 * targets and may attack whom, a boss's ability use tick by tick, the XP a killer gets, and how
 * NPC data survives a save and load round trip and a full restart of the world. The spawn helper
 * returns the last entity in the world's list, and the tests rely on that being the NPC just
 * placed. Random rolls are checked by spawning many captains and collecting the outcomes seen.
 */
package obvinix.finalpiece.registry.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1792;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_8111;
import net.minecraft.client.main.SinglePlayer;

import org.junit.jupiter.api.Test;

import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.GameTest;
import obvinix.finalpiece.ability.fruit.ope.RoomAbility;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.fruit.FruitRarity;
import obvinix.finalpiece.core.lock.LockSystem;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.faction.Faction;
import obvinix.finalpiece.data.util.FpDataNbt;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.entity.custom.npc.MarineCaptainEntity;
import obvinix.finalpiece.registry.entity.custom.npc.MarineEntity;
import obvinix.finalpiece.registry.entity.custom.npc.PirateCaptainEntity;
import obvinix.finalpiece.registry.entity.custom.npc.PirateEntity;
import obvinix.finalpiece.registry.entity.custom.npc.boss.IsshoEntity;
import obvinix.finalpiece.registry.entity.custom.npc.boss.TrafalgarLawEntity;
import obvinix.finalpiece.registry.item.FpItems;
import obvinix.finalpiece.registry.item.custom.BoxItem;

/** The pirates, marines and bosses: spawned from their eggs, fighting in the server world, rewarding, saved. */
class NpcTest extends GameTest {

    /** The player uses the egg on the top of the block at x, 0, z; the NPC stands on it. */
    private NpcEntity spawn(class_1792 egg, int x, int z) {
        // The egg goes in the main hand and the use must be accepted. The new NPC is then taken as
        // the last entity in the world's list.
        game.player.method_6122(class_1268.field_5808, egg.method_7854());
        assertTrue(game.player.interactBlock(class_1268.field_5808, new class_2338(x, 0, z), class_2350.field_11036).isAccepted());
        return (NpcEntity) world.getEntityList().getLast();
    }

    private static List<Integer> stats(FpData data) {
        // Level, then the health, melee, devil fruit and haki stats, in the order the expected
        // lists use.
        return List.of(data.getLevel(), data.getStat(FpStat.HEALTH), data.getStat(FpStat.MELEE), data.getStat(FpStat.DEVIL_FRUIT), data.getStat(FpStat.HAKI));
    }

    @Test
    void eggsSpawnNpcsWithTheirDataWeaponSkinAndFullModdedHealth() {
        record Expected(class_1792 egg, String skin, Faction faction, List<Integer> stats) {}
        // The captains list only three numbers, because their fruit and haki stats are rolled and
        // checked separately.
        for (Expected expected : List.of(
                new Expected(FpItems.PIRATE_SPAWN_EGG, "pirate_[123]", Faction.PIRATE, List.of(1, 0, 0, 0, 0)),
                new Expected(FpItems.MARINE_SPAWN_EGG, "marine_[123]", Faction.MARINE, List.of(1, 0, 0, 0, 0)),
                new Expected(FpItems.PIRATE_CAPTAIN_SPAWN_EGG, "pirate_captain_[123]", Faction.PIRATE, List.of(40, 100, 40)),
                new Expected(FpItems.MARINE_CAPTAIN_SPAWN_EGG, "marine_captain_[123]", Faction.MARINE, List.of(40, 100, 40)),
                new Expected(FpItems.TRAFALGAR_LAW_SPAWN_EGG, "trafalgar_law", Faction.PIRATE, List.of(275, 500, 100, 100, 100)),
                new Expected(FpItems.ISSHO_SPAWN_EGG, "issho", Faction.MARINE, List.of(275, 750, 0, 150, 100)))) {
            NpcEntity npc = spawn(expected.egg(), 3, 0);
            FpData data = npc.getFpData();
            // Each [123] class allows three skin variants, and the dot before png is escaped.
            assertTrue(npc.getSkinTexture().toString().matches("finalpiece:textures/entity/npc/" + expected.skin() + "\\.png"), npc.getSkinTexture().toString());
            assertSame(expected.faction(), data.getFaction());
            // Max health is 20 plus the health stat, for example 120 for a captain, 520 for Law
            // and 770 for Issho, and each NPC spawns at full health.
            assertEquals(20.0F + expected.stats().get(1), npc.method_6063());
            assertEquals(npc.method_6063(), npc.method_6032());
            // Level, health, melee, then fruit and haki (the captains' are rolled, below).
            assertEquals(expected.stats(), stats(data).subList(0, expected.stats().size()));
            // Instances of the two pirate classes hold a cutlass, and every other NPC, Law
            // included, holds a katana.
            assertTrue(npc.method_6047().method_31574(npc instanceof PirateEntity || npc instanceof PirateCaptainEntity ? FpItems.CUTLASS : FpItems.KATANA));
            // The chosen actives are exactly the actives the NPC's data grants.
            assertEquals(FpAbilities.getActiveAbilities(data), npc.getChosenActives());
        }
        // Law was spawned second to last and Issho last, so both are read from the end of the
        // list.
        assertEquals(FpItems.OPE_OPE_NO_MI, ((TrafalgarLawEntity) world.getEntityList().get(world.getEntityList().size() - 2)).getFpData().getDevilFruit());
        assertEquals(List.of(FpAbilities.BUSOSHOKU_HAKI, FpAbilities.KENBUSHOKU_HAKI), ((IsshoEntity) world.getEntityList().getLast()).getFpData().getContainers());

        // Captains: half get a two or three star fruit with its stat, a tenth get haki with its stat (each kind at most once).
        Set<Boolean> fruits = new HashSet<>();
        Set<String> hakis = new HashSet<>();
        // Spawns alternate between pirate and marine captains, 300 of each, so that each roll
        // shows its outcomes. Every captain is removed afterwards.
        for (int i = 0; i < 600; i++) {
            NpcEntity captain = spawn(i % 2 == 0 ? FpItems.PIRATE_CAPTAIN_SPAWN_EGG : FpItems.MARINE_CAPTAIN_SPAWN_EGG, 3, 0);
            FpData data = captain.getFpData();
            fruits.add(data.getDevilFruit() != null);
            if (data.getDevilFruit() != null) {
                assertTrue(Set.of(FruitRarity.TWO_STAR, FruitRarity.THREE_STAR).contains(data.getDevilFruit().getFruitRarity()));
            }
            // The fruit and haki stats are 40 when the captain has a fruit or any container, and 0
            // otherwise.
            assertEquals(List.of(data.getDevilFruit() == null ? 0 : 40, data.getContainers().isEmpty() ? 0 : 40), stats(data).subList(3, 5));
            // Records the entity type's name followed by its container paths, such as
            // marine_captain[kenbushoku_haki]. The expected set shows pirate captains roll only
            // busoshoku, while marine captains get either kind or both.
            hakis.add(captain.method_5864().method_35050() + data.getContainers().stream().map(container -> container.getId().getPath()).toList());
            captain.method_31472();
        }
        assertEquals(Set.of(true, false), fruits);
        assertEquals(Set.of("pirate_captain[]", "pirate_captain[busoshoku_haki]", "marine_captain[]",
                "marine_captain[busoshoku_haki, kenbushoku_haki]", "marine_captain[kenbushoku_haki]"), hakis);

        // Natural spawns: pirates and marines join the monsters of the overworld's biomes but the ocean, on lit ground.
        var biome = class_5321.<class_1959>method_29179(class_5321.ofRegistry(class_2960.method_60655("minecraft", "worldgen/biome")), class_2960.method_60655("minecraft", "plains"));
        // Only the monster group is kept: pirates at weight 20 in groups of one to three, and
        // marines at weight 20 in groups of one to two.
        assertEquals(List.of("pirate 20 1-3", "marine 20 1-2"), BiomeModifications.getSpawns(new BiomeSelectionContext(biome, true)).stream()
                .filter(spawn -> spawn.spawnGroup() == class_1311.field_6302)
                .map(spawn -> spawn.entityType().method_35050() + " " + spawn.weight() + " " + spawn.minGroupSize() + "-" + spawn.maxGroupSize()).toList());
        // The ocean key, and a context built with false, both get no spawns.
        assertEquals(List.of(), BiomeModifications.getSpawns(new BiomeSelectionContext(class_1972.field_9423, true)));
        assertEquals(List.of(), BiomeModifications.getSpawns(new BiomeSelectionContext(biome, false)));
        class_2338 ground = new class_2338(0, 0, 20);
        // A block at y 0 makes a floor. Right above it a spawn passes, but two blocks up it fails,
        // and a block five above the floor makes the same spot fail for pirates.
        world.method_8501(ground, class_2246.field_10225.method_9564());
        assertTrue(class_1317.canSpawn(FpEntities.MARINE, world, null, ground.method_10084(), world.method_8409()));
        assertFalse(class_1317.canSpawn(FpEntities.MARINE, world, null, ground.method_10069(0, 2, 0), world.method_8409()));
        world.method_8501(ground.method_10069(0, 5, 0), class_2246.field_10225.method_9564());
        assertFalse(class_1317.canSpawn(FpEntities.PIRATE, world, null, ground.method_10084(), world.method_8409()));
    }

    @Test
    void npcsTargetTheirEnemiesByFaction() {
        // A marine player and two marines leave each other alone; a pirate is everyone's enemy.
        game.command("/finalpiece update_data @s faction MARINE");
        NpcEntity marine = spawn(FpItems.MARINE_SPAWN_EGG, 0, 3);
        NpcEntity other = spawn(FpItems.MARINE_SPAWN_EGG, 0, 6);
        game.tick(100);
        assertNull(marine.method_5968());
        assertNull(other.method_5968());
        NpcEntity pirate = spawn(FpItems.PIRATE_SPAWN_EGG, 0, 12);
        // Ticks until all three NPCs have a target, for at most 200 ticks.
        for (int t = 0; t < 200 && (marine.method_5968() == null || other.method_5968() == null || pirate.method_5968() == null); t++) {
            game.tick(1);
        }
        assertSame(pirate, marine.method_5968());
        assertSame(pirate, other.method_5968());
        // The pirate may pick either marine or the player.
        assertTrue(Set.of(marine, other, game.player).contains(pirate.method_5968()));

        // Pirates attack every player, marines only pirate ones; a player may hit whom the other side would hit.
        NpcEntity law = spawn(FpItems.TRAFALGAR_LAW_SPAWN_EGG, 0, 20);
        assertFalse(Abilities.canAttack(pirate, law));
        assertTrue(Abilities.canAttack(pirate, game.player));
        assertFalse(Abilities.canAttack(marine, game.player));
        assertFalse(Abilities.canAttack(game.player, marine));
        assertTrue(Abilities.canAttack(game.player, pirate));
        game.command("/finalpiece update_data @s faction PIRATE");
        assertTrue(Abilities.canAttack(marine, game.player));
        assertTrue(Abilities.canAttack(game.player, marine));
        assertTrue(Abilities.canAttack(game.player, law));
    }

    @Test
    void bossUsesPrioritizedAbilitiesFirstOneATickHeldBackByLocksAndTheGlobalCooldown() {
        // The player is moved 200 blocks away so that the marine is Law's target.
        game.player.method_33574(new class_243(0, 1, -200));
        TrafalgarLawEntity law = (TrafalgarLawEntity) spawn(FpItems.TRAFALGAR_LAW_SPAWN_EGG, 0, 0);
        MarineEntity marine = (MarineEntity) spawn(FpItems.MARINE_SPAWN_EGG, 0, 8);
        List<ActiveAbility> started = new ArrayList<>();
        Set<ActiveAbility> before = Set.of();
        // Starting at -100 lets the first use pass the 22-tick gap check before any lock has
        // happened.
        int lastLocked = -100;
        boolean waitedAfterLock = false;
        for (int t = 0; t < 200 && marine.method_5805(); t++) {
            game.tick(1);
            var using = ServerAbilityManager.getUsingAbilities(law);
            // A null map means no ability is running.
            Set<ActiveAbility> now = using == null ? Set.of() : Set.copyOf(using.keySet());
            List<ActiveAbility> fresh = new ArrayList<>(now);
            fresh.removeAll(before);
            // One use a tick: what newly runs is the ability used last (an instant one may have stopped already).
            ActiveAbility last = law.getLastAbility();
            assertTrue(fresh.isEmpty() || fresh.equals(List.of(last)), fresh.toString());
            // A use counts when something new runs or when the last ability differs from the last
            // one recorded; the second case catches instant abilities that have already stopped.
            if (!fresh.isEmpty() || last != (started.isEmpty() ? null : started.getLast())) {
                assertSame(marine, law.method_5968());
                // The tick after a locked one sets the global cooldown to 20; it runs out before the next use.
                assertTrue(t - lastLocked >= 22, t + " " + lastLocked);
                // Checked once only: the first use after a lock falls exactly 22 ticks after the
                // last locked tick, the least gap the check above allows.
                if (lastLocked >= 0 && !waitedAfterLock) {
                    assertEquals(22, t - lastLocked);
                    waitedAfterLock = true;
                }
                started.add(last);
            }
            // Recorded after the checks, so a lock seen on this tick limits only later uses.
            if (LockSystem.hasLock(law)) lastLocked = t;
            before = now;
        }
        // Busoshoku Covering and Room are prioritized; the marine falls to Law's katana and abilities.
        assertEquals(Set.of(BusoshokuCoveringAbility.INSTANCE, RoomAbility.INSTANCE), Set.copyOf(started.subList(0, 2)));
        assertTrue(waitedAfterLock && started.size() >= 3, started.toString());
        assertFalse(marine.method_5805());
        float taken = law.method_6063() - law.method_6032();
        // The health Law lost must be a positive whole multiple of 6.
        assertTrue(taken > 0 && taken % 6 == 0, "Law took " + taken);
    }

    @Test
    void killersGetTheRewardAndBossesKeepEachPlayersDamage() {
        TrafalgarLawEntity law = (TrafalgarLawEntity) spawn(FpItems.TRAFALGAR_LAW_SPAWN_EGG, 3, 0);
        game.player.method_6122(class_1268.field_5808, FpItems.CUTLASS.method_7854());
        // One cutlass hit counts 6 against the player.
        assertTrue(game.player.attack(law));
        assertEquals(6.0F, law.getDamageDealt(game.player));
        // 1000 more damage credited to the player kills Law. The tally reaches 1006 even though
        // Law's max health is 520.
        law.method_64397(world, new class_1282(world.method_30349().method_66874(class_8111.field_42348), game.player), 1000.0F);
        assertFalse(law.method_5805());
        assertEquals(1006.0F, law.getDamageDealt(game.player));
        // 500 XP from level 1: levels 1 to 13 take 455 and 45 are left; 3 points a level.
        FpData client = FinalPieceClient.getFpData();
        assertEquals(List.of(14, 45, 39), List.of(client.getLevel(), client.getXp(), client.getSkillPoints()));

        // A captain gives 25, and 25 more for each star of its fruit past the first.
        NpcEntity captain = spawn(FpItems.MARINE_CAPTAIN_SPAWN_EGG, 3, 0);
        captain.getFpData().setDevilFruit(null);
        // With no fruit, a captain's reward is 25. A three star fruit adds 25 for each of the two
        // stars past the first, which makes 75.
        assertEquals(25, captain.getFpXpReward());
        captain.getFpData().setDevilFruit(BoxItem.getRandomFruitByRarity(FruitRarity.THREE_STAR));
        assertEquals(75, captain.getFpXpReward());
    }

    private NpcEntity reload(NpcEntity npc, class_2487 saved) throws IOException {
        // The saved data is written to bytes and read back, so the load sees only what survives
        // that round trip.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        class_2520.write(saved, new DataOutputStream(bytes));
        // A fresh entity of the same type, not added to the world, receives the data.
        NpcEntity loaded = (NpcEntity) npc.method_5864().method_5883(world, null);
        loaded.method_5651(new class_11368((class_2487) class_2520.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())))));
        return loaded;
    }

    @Test
    void npcDataIsSavedAndLoadedWithTheEntity() throws IOException {
        TrafalgarLawEntity law = (TrafalgarLawEntity) spawn(FpItems.TRAFALGAR_LAW_SPAWN_EGG, 3, 0);
        // 100 damage off Law's 520 leaves the 420 that is checked after the loop.
        law.method_64397(world, new class_1282(world.method_30349().method_66874(class_8111.field_42348)), 100.0F);
        MarineCaptainEntity captain = (MarineCaptainEntity) spawn(FpItems.MARINE_CAPTAIN_SPAWN_EGG, 3, 0);
        // Setting the variant gives the captain's skin a set value that the reload must keep.
        captain.setVariant(3);
        for (NpcEntity npc : List.<NpcEntity>of(law, captain)) {
            class_2487 saved = new class_2487();
            npc.method_5647(new class_11372(saved));
            NpcEntity loaded = reload(npc, saved);
            // Data is compared by its saved form, since the loaded object is a new one.
            assertEquals(FpDataNbt.createFpDataNbt(npc.getFpData()), FpDataNbt.createFpDataNbt(loaded.getFpData()));
            assertEquals(npc.getSkinTexture(), loaded.getSkinTexture());
            assertEquals(npc.getChosenActives(), loaded.getChosenActives());
            assertEquals(List.of(npc.method_6063(), npc.method_6032()), List.of(loaded.method_6063(), loaded.method_6032()));
        }
        assertEquals(420.0F, law.method_6032());
        // A save without NPC data gets fresh spawn data, as if the NPC had just spawned.
        NpcEntity fresh = reload(law, new class_2487());
        // Law's fresh spawn data brings back its fruit and its busoshoku container.
        assertEquals(FpItems.OPE_OPE_NO_MI, fresh.getFpData().getDevilFruit());
        assertEquals(List.of(FpAbilities.BUSOSHOKU_HAKI), fresh.getFpData().getContainers());

        // A restart on the same world brings them back, each with its data, skin, health and weapon.
        Function<NpcEntity, List<?>> kept = npc -> List.of(FpDataNbt.createFpDataNbt(npc.getFpData()), npc.getSkinTexture(),
                npc.method_6032(), npc.method_6047().method_7909());
        List<List<?>> before = List.of(kept.apply(law), kept.apply(captain));
        // A new game opens the stopped game's world folder, and the world field is pointed at the
        // new server's world.
        game.stop();
        game = new SinglePlayer(dir.resolve("world"));
        world = game.server.method_30002();
        // Each NPC is looked up by the id that method_5667 gives for the old entity.
        assertEquals(before, List.of(kept.apply((NpcEntity) world.method_66347(law.method_5667())),
                kept.apply((NpcEntity) world.method_66347(captain.method_5667()))));
    }
}
