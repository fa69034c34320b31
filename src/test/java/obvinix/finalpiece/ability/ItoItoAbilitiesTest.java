/*
 * Tests each Ito Ito ability, first through the player's keys and then through NPCs that pick them
 * by range, sight and held state. The player field is read from the game before each test, and the
 * helpers spawn motionless pirates, list entities of a type, and check the using flags and
 * cooldowns on the server side. A few tests read an ability's AbilityData straight from the
 * manager, so its size, blocks and flags can be followed tick by tick while it runs. Damage checks
 * use the devil fruit and haki levels set by command, with the ratios worked out in the test
 * comments.
 */
package obvinix.finalpiece.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5134;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import obvinix.finalpiece.AbilityKeys;
import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.GameTest;
import obvinix.finalpiece.ability.fruit.ito.BurakkuNaitoAbility;
import obvinix.finalpiece.ability.fruit.ito.FuruburaitoAbility;
import obvinix.finalpiece.ability.fruit.ito.ObahitoAbility;
import obvinix.finalpiece.ability.fruit.ito.ParasiteAbility;
import obvinix.finalpiece.ability.fruit.ito.SoraNoMichiAbility;
import obvinix.finalpiece.ability.fruit.ito.TamaitoAbility;
import obvinix.finalpiece.ability.fruit.ito.TorikagoAbility;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.core.lock.LockSystem;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.block.FpBlocks;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.ability.ObahitoEntity;
import obvinix.finalpiece.registry.entity.custom.ability.SoraNoMichiEntity;
import obvinix.finalpiece.registry.entity.custom.ability.TamaitoEntity;
import obvinix.finalpiece.registry.entity.custom.ability.npc.BurakkuNaitoEntity;
import obvinix.finalpiece.registry.entity.custom.npc.PirateEntity;
import obvinix.finalpiece.registry.item.FpItems;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffects;

/** The Ito Ito fruit's abilities, used by the player with their keys and by an NPC. The player stands at the origin looking along +Z. */
class ItoItoAbilitiesTest extends GameTest {
    private static final String FRUIT = "ito_ito_no_mi";

    private class_3222 player;

    @BeforeEach
    void start() {
        // Read per test because each test starts with a fresh game player.
        player = game.player;
    }

    /** A pirate that stands still where it is spawned. */
    private PirateEntity pirate(int x, int z) {
        PirateEntity pirate = FpEntities.PIRATE.method_47821(world, new class_2338(x, 0, z), class_3730.field_16469);
        pirate.method_5996(class_5134.field_23719).setBaseValue(0);
        return pirate;
    }

    private <T extends class_1297> List<T> all(Class<T> type) {
        // Scans every entity in the world and keeps those of the type, in the world's list order.
        return world.getEntityList().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private boolean using(class_1309 user, ActiveAbility ability) {
        return ServerAbilityManager.isUsing(user, ability);
    }

    private boolean onCooldown(ActiveAbility ability) {
        // The cooldowns are read from the server player through the FpCombatInfo cast, not from
        // the client map.
        return ((FpCombatInfo) player).getCooldowns().has(ability.getCooldownId());
    }

    private void solid(int x, int y, int z) {
        world.method_8501(new class_2338(x, y, z), class_2246.field_10225.method_9564());
    }

    @Test
    void tamaitoFiresOnReleaseAHakiCoveredThreadThatHitsOnce() {
        AbilityKeys.ready(game, FRUIT, TamaitoAbility.INSTANCE, BusoshokuCoveringAbility.INSTANCE);
        game.command("/finalpiece update_data @s devilFruitLevel 20");
        game.command("/finalpiece update_data @s hakiLevel 20");
        PirateEntity target = pirate(0, 8);
        // Slot 1 turns the covering on first, so the thread is fired covered.
        AbilityKeys.tap(game, AbilityKeys.slotKey(1));
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(3);
        // While the key is held Tamaito holds the lock and the client shows it as holding; no
        // thread exists yet.
        assertSame(TamaitoAbility.INSTANCE, LockSystem.getLock(player).getAbility());
        assertTrue(ClientAbilityManager.getAbilityStates().get(TamaitoAbility.INSTANCE).isHolding());
        assertTrue(all(TamaitoEntity.class).isEmpty(), "nothing is fired while the key is held");

        game.key(AbilityKeys.slotKey(0), false);
        game.tick(1);
        TamaitoEntity thread = all(TamaitoEntity.class).getFirst();
        // On release the thread starts at the player's eye position at 2.5 blocks a tick along +Z.
        assertEquals(player.method_33571(), thread.method_19538());
        assertEquals(2.5, thread.method_18798().field_1350, 1e-9);
        assertTrue(thread.isBusoshokuCovered());
        assertEquals(60, FinalPieceClient.getCooldowns().get(TamaitoAbility.INSTANCE.getCooldownId()));
        game.tick(1);
        // One tick after the shot the ability ends and the lock is released.
        assertFalse(using(player, TamaitoAbility.INSTANCE));
        assertNull(LockSystem.getLock(player));

        game.tick(3);
        // Three more ticks cover the 8 blocks, and the thread is removed on its hit.
        assertTrue(thread.method_31481());
        // Covered by haki the hit counts the haki stat too: (20 + 20) * 0.05.
        assertEquals(18, target.method_6032(), 1e-4);
    }

    @Test
    void parasiteRootsAndBouncesTheTargetItAimsAtAndAMissCostsNothing() {
        AbilityKeys.ready(game, FRUIT, ParasiteAbility.INSTANCE);
        // With no pirate there yet, the aim finds nothing and the press ends without a cooldown.
        AbilityKeys.hold(game, 0, 2);
        game.tick(2);
        assertFalse(using(player, ParasiteAbility.INSTANCE));
        assertFalse(onCooldown(ParasiteAbility.INSTANCE));

        PirateEntity target = pirate(0, 3);
        AbilityKeys.hold(game, 0, 2);
        game.tick(1);
        // With the pirate 3 blocks ahead the hit gives 100 ticks of Parasite.
        assertEquals(100, target.method_6112(FpStatusEffects.PARASITE).method_5584());
        // 0.75 upward bounce less the 0.0784 taken off in the tick that has passed, with the
        // pirate standing on the floor.
        assertEquals(0.75 - 0.0784, target.method_18798().field_1351, 1e-9, "bounced from standing on the floor");
        assertTrue(onCooldown(ParasiteAbility.INSTANCE));
    }

    @Test
    void furuburaitoHitsWhatItSeesWithinTenBlocksAndOnlyAHitCostsTheCooldown() {
        AbilityKeys.ready(game, FRUIT, FuruburaitoAbility.INSTANCE);
        game.command("/finalpiece update_data @s devilFruitLevel 20");
        PirateEntity target = pirate(0, 8);
        // Packed ice at z 4 blocks the sight line to the pirate at z 8.
        solid(0, 1, 4);
        AbilityKeys.hold(game, 0, 2);
        game.tick(2);
        // Health stays 20 and no cooldown starts when nothing is seen.
        assertEquals(20, target.method_6032());
        assertFalse(onCooldown(FuruburaitoAbility.INSTANCE));

        world.method_8501(new class_2338(0, 1, 4), class_2246.field_10124.method_9564());
        AbilityKeys.hold(game, 0, 2);
        game.tick(1);
        // With the block gone, 0.3 times 20 = 6 damage takes the pirate to 14, and only now does
        // the cooldown start.
        assertEquals(14, target.method_6032(), 1e-4);
        assertTrue(onCooldown(FuruburaitoAbility.INSTANCE));
    }

    @Test
    void torikagoGrowsWhileHeldBuildsItsCageInStepsAndTakesItDownAgain() {
        AbilityKeys.ready(game, FRUIT, TorikagoAbility.INSTANCE, ParasiteAbility.INSTANCE);
        // The pirate at x 6 stands within the radius the cage will reach.
        PirateEntity caught = pirate(6, 0);
        solid(0, 0, 10);
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(10);
        // The data object is kept by reference; the checks below read it after the ability has
        // moved on.
        AbilityData data = ServerAbilityManager.getUsingAbilities(player).get(TorikagoAbility.INSTANCE).getData();
        game.key(AbilityKeys.slotKey(0), false);
        game.tick(1);
        // Released at tick 10: radius 5 + 10 / 60 * 35, cut to 10.
        assertEquals(10, (int) data.getFloat("size"));
        // The blocks list is taken from the same data, so later growth shows in this reference
        // too.
        List<class_2338> blocks = data.getList("blocks", class_2338.class);
        assertTrue(blocks.isEmpty());
        game.tick(2);
        // Two ticks in, the cage has placed its first batch bottom up, at most 500 positions a
        // tick.
        assertTrue(!blocks.isEmpty() && blocks.size() <= 500, "at most 500 positions a tick, bottom up; those of the ground are skipped");
        assertSame(TorikagoAbility.INSTANCE, LockSystem.getLock(player).getAbility());
        game.tick(2);
        // Once every position is placed, the flag is set and the lock is freed.
        assertTrue(data.getBool("placed"));
        assertFalse(LockSystem.hasLock(player));
        assertTrue(blocks.stream().allMatch(pos -> world.method_8320(pos).method_27852(FpBlocks.TORIKAGO)));
        // The cage at x -10 matches a size of 10 around the player at the origin.
        assertTrue(world.method_8320(new class_2338(-10, 0, 0)).method_27852(FpBlocks.TORIKAGO));
        assertTrue(world.method_8320(new class_2338(0, 0, 10)).method_27852(class_2246.field_10225), "a solid block is left as it is");

        // Parasite reaches everything the cage holds, out of its aim and range.
        AbilityKeys.hold(game, 1, 1);
        // The caught pirate at x 6 gets Parasite although Parasite alone would not reach it there.
        game.tick(1);
        assertEquals(100, caught.method_6112(FpStatusEffects.PARASITE).method_5584());

        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertFalse(using(player, TorikagoAbility.INSTANCE));
        // A second tap removes every cage block it placed and starts the cooldown.
        assertTrue(blocks.stream().allMatch(pos -> world.method_8320(pos).method_26215()));
        assertTrue(onCooldown(TorikagoAbility.INSTANCE));
    }

    @Test
    void soraNoMichiPullsTheUserToWhereItsLineStuckUntilReleased() {
        AbilityKeys.ready(game, FRUIT, SoraNoMichiAbility.INSTANCE);
        solid(0, 1, 12);
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(1);
        SoraNoMichiEntity line = all(SoraNoMichiEntity.class).getFirst();
        // The line leaves at 3 blocks a tick toward the block at z 12.
        assertEquals(3, line.method_18798().field_1350, 1e-9);
        game.tick(5);
        assertEquals(12, line.method_19538().field_1350, 1e-9, "it sticks to the block it hit");
        assertEquals(0, line.method_18798().method_1033());
        // Stuck, the line pulls the player forward along +Z at over 0.2 a tick.
        assertTrue(player.method_18798().field_1350 > 0.2);
        assertTrue(player.method_19538().field_1350 > 0);

        game.key(AbilityKeys.slotKey(0), false);
        game.tick(2);
        assertTrue(line.method_31481());
        // Releasing removes the line and gives the player the effect for 25 ticks at amplifier 1.
        assertEquals(25, player.method_6112(class_1294.field_5906).method_5584());
        assertEquals(1, player.method_6112(class_1294.field_5906).method_5578());
        assertTrue(onCooldown(SoraNoMichiAbility.INSTANCE));
    }

    @Test
    void obahitoExplodesOnEachTargetItPassesOnceAndSetsItOnFire() {
        AbilityKeys.ready(game, FRUIT, ObahitoAbility.INSTANCE);
        game.command("/finalpiece update_data @s devilFruitLevel 20");
        PirateEntity first = pirate(0, 4);
        PirateEntity second = pirate(0, 10);
        AbilityKeys.hold(game, 0, 2);
        game.tick(1);
        ObahitoEntity obahito = all(ObahitoEntity.class).getFirst();
        // The projectile moves at 2 blocks a tick, passing both pirates at z 4 and z 10 within 6
        // ticks.
        assertEquals(2, obahito.method_18798().field_1350, 1e-9);
        game.tick(6);
        assertEquals(15, first.method_6032(), 1e-4);
        // Each pirate is hit once: 0.25 times 20 = 5, from 20 to 15.
        assertEquals(15, second.method_6032(), 1e-4);
        assertTrue(first.method_20802() > 0 && second.method_20802() > 0);
        assertTrue(onCooldown(ObahitoAbility.INSTANCE));
        game.tick(40);
        // Forty more ticks and the projectile is gone.
        assertTrue(obahito.method_31481());
    }

    @Test
    void burakkuNaitoSummonsAHalvedCloneThatLastsUntilPressedAgainOrKilled() {
        AbilityKeys.ready(game, FRUIT, BurakkuNaitoAbility.INSTANCE);
        game.command("/finalpiece update_data @s level 7");
        game.command("/finalpiece update_data @s devilFruitLevel 20");
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        BurakkuNaitoEntity clone = all(BurakkuNaitoEntity.class).getFirst();
        assertSame(player, clone.method_24921());
        assertSame(FpItems.ITO_ITO_NO_MI, clone.getFpData().getDevilFruit());
        // The clone's values are halved from the player's: level 7 becomes 3 and devil fruit 20
        // becomes 10.
        assertEquals(3, clone.getFpData().getLevel());
        assertEquals(10, clone.getFpData().getStat(FpStat.DEVIL_FRUIT));
        assertTrue(using(player, BurakkuNaitoAbility.INSTANCE));
        assertFalse(LockSystem.hasLock(player), "it takes no lock");

        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        // Pressed again, the clone is removed, the ability ends and the cooldown starts.
        assertTrue(clone.method_31481());
        assertFalse(using(player, BurakkuNaitoAbility.INSTANCE));
        assertTrue(onCooldown(BurakkuNaitoAbility.INSTANCE));

        game.command("/finalpiece cooldowns clear @s");
        game.tick(1);
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        // Killing the clone with method_5768 also ends the ability, within two ticks.
        all(BurakkuNaitoEntity.class).getFirst().method_5768(world);
        game.tick(2);
        assertFalse(using(player, BurakkuNaitoAbility.INSTANCE));
    }

    @Test
    void anNpcUsesTheAbilitiesByRangeAndSight() {
        // NPCs at x 100 are kept far from the player so the player does not become their target.
        PirateEntity npc = pirate(100, 0);
        npc.getFpData().setDevilFruit(FpItems.ITO_ITO_NO_MI);
        npc.refreshCombatInfo();
        PirateEntity target = pirate(100, 4);
        assertTrue(ParasiteAbility.INSTANCE.canNpcUse(npc, target));
        assertTrue(FuruburaitoAbility.INSTANCE.canNpcUse(npc, target));
        // At 4 blocks Sora no Michi is refused, while the close-range abilities and Burakku Naito
        // are allowed.
        assertFalse(SoraNoMichiAbility.INSTANCE.canNpcUse(npc, target));
        assertTrue(BurakkuNaitoAbility.INSTANCE.canNpcUse(npc, target));

        target.method_33574(new class_243(100.5, 0, 15.5));
        // At 15 blocks Parasite and Furuburaito are out of range, and Sora no Michi becomes usable
        // but not prioritized.
        assertFalse(ParasiteAbility.INSTANCE.canNpcUse(npc, target));
        assertFalse(FuruburaitoAbility.INSTANCE.canNpcUse(npc, target));
        assertTrue(SoraNoMichiAbility.INSTANCE.canNpcUse(npc, target));
        assertFalse(SoraNoMichiAbility.INSTANCE.isPrioritizedForNpc(npc, target));
        assertTrue(TorikagoAbility.INSTANCE.canNpcUse(npc, target));
        // A block between them at z 8 makes the sight-based abilities refuse the target.
        solid(100, 1, 8);
        assertFalse(SoraNoMichiAbility.INSTANCE.canNpcUse(npc, target));
        assertFalse(TamaitoAbility.INSTANCE.canNpcUse(npc, target));
        assertFalse(ObahitoAbility.INSTANCE.canNpcUse(npc, target));

        target.method_33574(new class_243(100.5, 0, 30.5));
        // At 30 blocks Torikago is out of range and Sora no Michi is prioritized.
        assertFalse(TorikagoAbility.INSTANCE.canNpcUse(npc, target));
        assertTrue(SoraNoMichiAbility.INSTANCE.isPrioritizedForNpc(npc, target));
        BurakkuNaitoEntity clone = FpEntities.BURAKKU_NAITO.method_47821(world, new class_2338(90, 0, 0), class_3730.field_16469);
        // A Burakku Naito clone is refused, so clones cannot chain.
        assertFalse(BurakkuNaitoAbility.INSTANCE.canNpcUse(clone, target), "a clone summons no clone");
    }

    @Test
    void anNpcHoldsTorikagoForItsTargetAndBuildsItWhenTheTargetIsGone() {
        PirateEntity npc = pirate(0, 8);
        npc.getFpData().setDevilFruit(FpItems.ITO_ITO_NO_MI);
        npc.refreshCombatInfo();
        // Only Torikago is kept; the loop ticks until the NPC starts it, up to 200 ticks.
        npc.getChosenActives().retainAll(List.of(TorikagoAbility.INSTANCE));
        for (int i = 0; i < 200 && !using(npc, TorikagoAbility.INSTANCE); i++) game.tick(1);
        assertSame(player, npc.method_5968());
        game.tick(3);
        AbilityData data = ServerAbilityManager.getUsingAbilities(npc).get(TorikagoAbility.INSTANCE).getData();
        // With the target 8 blocks off, the cage keeps growing until it exceeds 8 + 10 = 18, so
        // building has not begun.
        assertFalse(data.getBool("building"), "held while the cage is smaller than its distance + 10");

        // The target runs out of its follow range: the NPC releases at once and the cage is built.
        player.method_33574(new class_243(0, 0, 100));
        // Moving the player 100 blocks away drops the target, and the NPC lets go and builds the
        // cage.
        game.tick(1);
        assertNull(npc.method_5968());
        game.tick(3);
        assertTrue(data.getBool("placed"));
        assertTrue(using(npc, TorikagoAbility.INSTANCE));
        // What the cage holds is in reach of the NPC's Parasite, farther than 5 blocks too.
        player.method_33574(class_243.field_1353);
        assertTrue(npc.method_5739(player) > 5);
        // At the origin the player is more than 5 blocks from the NPC at z 8, yet the cage puts
        // the player within Parasite's reach.
        assertTrue(ParasiteAbility.INSTANCE.canNpcUse(npc, player));
    }
}
