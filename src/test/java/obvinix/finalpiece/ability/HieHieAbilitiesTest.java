/*
 * Runs each Hie Hie ability from its key press to its end in a live game world, then checks how an
 * NPC holding the fruit picks among them. Each test calls ready to give the player the fruit, the
 * abilities in slot order and devil fruit level 20, then spawns motionless pirates ahead along +Z
 * as targets. Damage checks compare the pirates' health with ratios of the stats that the test
 * comments spell out. Block checks read the world around the player, and cooldowns are read from
 * the client map that the server fills. The last test filters the NPC's chosen actives through the
 * manager's and the ability's own checks as the world around it changes.
 */
package obvinix.finalpiece.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;
import java.util.stream.IntStream;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_8111;

import org.junit.jupiter.api.Test;

import obvinix.finalpiece.AbilityKeys;
import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.GameTest;
import obvinix.finalpiece.ability.fruit.hie.IceAgeAbility;
import obvinix.finalpiece.ability.fruit.hie.IceBallAbility;
import obvinix.finalpiece.ability.fruit.hie.IceCapsuleAbility;
import obvinix.finalpiece.ability.fruit.hie.IcePartisanAbility;
import obvinix.finalpiece.ability.fruit.hie.IceSaberAbility;
import obvinix.finalpiece.ability.fruit.hie.IceTimeAbility;
import obvinix.finalpiece.ability.fruit.hie.PheasantBeakAbility;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;
import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.lock.LockSystem;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.ability.IcePartisanEntity;
import obvinix.finalpiece.registry.entity.custom.ability.PheasantBeakEntity;
import obvinix.finalpiece.registry.item.FpItems;

/** The Hie Hie fruit's abilities from the key to their end, and as an NPC with the fruit uses them. */
class HieHieAbilitiesTest extends GameTest {
    private static final class_2248 PACKED_ICE = class_2246.field_10225;

    /** The fruit with the actives in slot order, at devil fruit level 20. */
    private void ready(ActiveAbility... actives) {
        AbilityKeys.ready(game, "hie_hie_no_mi", actives);
        // The level is set after ready, so each damage ratio in the tests below is taken against
        // 20.
        game.command("/finalpiece update_data @s devilFruitLevel 20");
    }

    /** A pirate standing still (no movement speed) z blocks ahead of the player, who looks along +Z. */
    private NpcEntity pirate(int z) {
        NpcEntity pirate = FpEntities.PIRATE.method_47821(world, new class_2338(0, 0, z), class_3730.field_16469);
        // Zero movement speed keeps the pirate at its spawn so distances stay exact.
        pirate.method_5996(class_5134.field_23719).setBaseValue(0);
        return pirate;
    }

    private boolean using(ActiveAbility ability) {
        return ServerAbilityManager.isUsing(game.player, ability);
    }

    private int clientCooldown(ActiveAbility ability) {
        // Reads the client cooldown map; it fails by unboxing if the ability has no cooldown entry
        // there.
        return FinalPieceClient.getCooldowns().get(ability.getCooldownId());
    }

    private class_2248 block(int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26204();
    }

    private <T extends class_1297> List<T> near(Class<T> type, double size) {
        // The hitbox of the given size is centred on the player's position, and the true filter
        // keeps every entity of the type.
        return world.method_8390(type, Abilities.hitbox(game.player.method_19538(), size), entity -> true);
    }

    @Test
    void icePartisanThrowsVolleysOfFourThatFreezeWhereTheyHit() {
        ready(IcePartisanAbility.INSTANCE);
        NpcEntity pirate = pirate(8);
        // A wall behind the pirate stops those that miss it.
        for (int x = -3; x <= 3; x++) {
            // The wall at z 10 spans x -3..3 and y -1..3, two blocks past the pirate at z 8.
            for (int y = -1; y <= 3; y++) world.method_8501(new class_2338(x, y, 10), class_2246.field_10384.method_9564());
        }
        game.key(AbilityKeys.slotKey(0), true);
        // One held tick spawns a single volley of four partisans within 3 blocks, all owned by the
        // player and moving faster than 1.5 blocks a tick along +Z.
        game.tick(1);
        List<IcePartisanEntity> volley = near(IcePartisanEntity.class, 3);
        assertEquals(4, volley.size());
        assertTrue(volley.stream().allMatch(partisan -> partisan.method_24921() == game.player && partisan.method_18798().field_1350 > 1.5));

        // Thrown from up to a block behind the player at 1.8 to 2.2 blocks a tick, all have landed 7 ticks on.
        game.tick(7);
        assertTrue(pirate.method_6032() < 20, "hit by the explosions where the partisans land");
        // The partisans' hits also leave the pirate with freeze ticks.
        assertTrue(pirate.method_32312() > 0);
        // Where the partisans land depends on their random spread: packed ice somewhere around the pirate.
        boolean iced = false;
        // Scans x -2..2, y 0..3, z 6..9 around the pirate for at least one packed ice block.
        for (int x = -2; x <= 2; x++) for (int y = 0; y <= 3; y++) for (int z = 6; z <= 9; z++) iced |= block(x, y, z) == PACKED_ICE;
        assertTrue(iced);
        game.key(AbilityKeys.slotKey(0), false);
        game.tick(2);
        assertFalse(using(IcePartisanAbility.INSTANCE));
        // The 200-tick cooldown starts once the key is let go and the ability stops.
        assertEquals(200, clientCooldown(IcePartisanAbility.INSTANCE));
        game.tick(6);
        // Six more ticks leave no partisan within 64 blocks.
        assertTrue(near(IcePartisanEntity.class, 64).isEmpty(), "each one ends where it hits");
    }

    @Test
    void iceCapsuleExplodesAlongItsWayAndHitsATargetOnce() {
        ready(IceCapsuleAbility.INSTANCE);
        NpcEntity pirate = pirate(5);
        // A held press of a few ticks fires the capsule. One tick later the 300 cooldown is on the
        // client, and the ability ends the tick after that.
        AbilityKeys.hold(game, 0, 3);
        game.tick(1);
        assertEquals(300, clientCooldown(IceCapsuleAbility.INSTANCE));
        game.tick(1);
        assertFalse(using(IceCapsuleAbility.INSTANCE));
        // 0.3 of devil fruit level 20, and 200 freeze ticks less the 2 a tick that thaw.
        assertEquals(14, pirate.method_6032());
        // The freeze starts at 200 and thaws by 2 a tick, so after the ticks passed since the hit
        // it is still above 190.
        assertTrue(pirate.method_32312() > 190);

        game.tick(30);
        // Thirty more ticks leave health at 14, so the later explosions along the capsule's path
        // do not hit the pirate again.
        assertEquals(14, pirate.method_6032());
        // Any packed ice in the column at x 0, z 30 shows the capsule travelled on and exploded up
        // to there.
        assertTrue(IntStream.range(0, 128).anyMatch(y -> block(0, y, 30) == PACKED_ICE), "its explosions go on for 30 ticks");
    }

    @Test
    void iceBallTurnsAHollowSphereWhereItAimsIntoIce() {
        ready(IceBallAbility.INSTANCE);
        class_2338 wall = new class_2338(0, 1, 12);
        class_2338 portal = new class_2338(0, 6, 12);
        world.method_8501(wall, class_2246.field_10384.method_9564());
        // The portal sits at y 6, 5 above the wall block, so it lies on the sphere's shell and
        // checks that such blocks are kept.
        world.method_8501(portal, class_2246.field_10316.method_9564());
        AbilityKeys.hold(game, 0, 3);
        assertSame(class_2246.field_10124, block(0, 1, 7));
        game.tick(1);
        // The cooldown is on the client after one tick, with the ice already placed.
        assertEquals(600, clientCooldown(IceBallAbility.INSTANCE));
        // The aim stops at the wall; the sphere of radius 5 around it is one block thick.
        assertSame(PACKED_ICE, block(0, 1, 7));
        // z 9 is 3 from the centre at z 12, inside the shell, so it stays air, while z 7 at
        // distance 5 froze.
        assertSame(class_2246.field_10124, block(0, 1, 9));
        assertSame(class_2246.field_10384, block(0, 1, 12));
        assertSame(class_2246.field_10316, world.method_8320(portal).method_26204());
        game.tick(1);
        assertFalse(using(IceBallAbility.INSTANCE));
    }

    @Test
    void pheasantBeakFliesAndItsCoveredBlastPassesALogiaTarget() {
        ready(PheasantBeakAbility.INSTANCE, BusoshokuCoveringAbility.INSTANCE);
        game.command("/finalpiece update_data @s hakiLevel 5");
        NpcEntity pirate = pirate(10);
        // Giving the pirate the Hie Hie fruit gives it logia protection. Clearing its chosen
        // actives after the refresh keeps it from fighting back.
        pirate.getFpData().setDevilFruit(FpItems.HIE_HIE_NO_MI);
        pirate.refreshCombatInfo();
        pirate.getChosenActives().clear();

        AbilityKeys.hold(game, 0, 2);
        game.tick(1);
        PheasantBeakEntity beak = near(PheasantBeakEntity.class, 2).getFirst();
        // The beak flies at 2.5 blocks a tick, so it covers the 10 blocks to the pirate within the
        // ticks that follow.
        assertEquals(2.5, beak.method_18798().field_1350);
        game.tick(1);
        assertEquals(300, clientCooldown(PheasantBeakAbility.INSTANCE));
        game.tick(3);
        assertFalse(beak.method_5805(), "gone where it hit the pirate");
        assertEquals(20, pirate.method_6032(), "the pirate's logia protection refuses an uncovered blast");

        game.command("/finalpiece cooldowns clear @s");
        // Back where it stood, on a mended floor: the first blast pushed it and broke the floor.
        pirate.method_33574(new class_243(0.5, 0, 10.5));
        // The pirate is put back on its block centre with zero velocity and the floor under it is
        // mended, so the second blast meets the same setup as the first.
        pirate.method_18799(class_243.field_1353);
        world.method_8501(new class_2338(0, -1, 10), PACKED_ICE.method_9564());
        // Slot 1 turns the covering on before the second blast.
        AbilityKeys.tap(game, AbilityKeys.slotKey(1));
        AbilityKeys.hold(game, 0, 2);
        // Fired covered, the blast passes the logia: 0.4 times (20 + 5) = 10 damage, from 20 down
        // to 10.
        game.tick(5);
        // 0.4 of devil fruit level 20 plus haki level 5.
        assertEquals(10, pirate.method_6032());
    }

    @Test
    void iceTimeTurnsAPunchIntoAnIceExplosionAndAMissCostsLess() {
        ready(IceTimeAbility.INSTANCE);
        NpcEntity pirate = pirate(2);
        world.method_8501(new class_2338(1, 1, 4), class_2246.field_10384.method_9564());
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertTrue(using(IceTimeAbility.INSTANCE));
        // Ice Time takes no lock, so the player can still punch while it is on.
        assertNull(LockSystem.getLock(game.player));
        game.player.attack(pirate);
        // The punch becomes the explosion: 0.3 times 20 = 6, from 20 down to 14, with 300 freeze
        // ticks.
        assertEquals(14, pirate.method_6032());
        assertEquals(300, pirate.method_32312());
        // The explosion freezes air around the pirate at z 2 into packed ice, as seen at (0, 1,
        // 4).
        assertSame(PACKED_ICE, block(0, 1, 4));
        assertSame(class_2246.field_10384, block(1, 1, 4), "ice is spared");
        game.tick(1);
        assertFalse(using(IceTimeAbility.INSTANCE));
        // A landed punch costs the full 600-tick cooldown.
        assertEquals(600, clientCooldown(IceTimeAbility.INSTANCE));

        // Pressed again, it ends without a punch.
        game.command("/finalpiece cooldowns clear @s");
        game.tick(1);
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertTrue(using(IceTimeAbility.INSTANCE));
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertFalse(using(IceTimeAbility.INSTANCE));
        // A second press with no punch ends it with a 20-tick cooldown instead of 600.
        assertEquals(20, clientCooldown(IceTimeAbility.INSTANCE));

        // At devil fruit level 0 the explosion does no harm, and the fist's own hit is swapped for it.
        game.command("/finalpiece cooldowns clear @s");
        game.command("/finalpiece update_data @s devilFruitLevel 0");
        game.tick(1);
        // A fresh pirate behind the player at z -10, untouched so far, shows that the punch deals
        // nothing at level 0.
        NpcEntity other = pirate(-10);
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        game.player.attack(other);
        // Health stays at 20 because the level-0 explosion replaces the fist's normal hit.
        assertEquals(20, other.method_6032());
    }

    @Test
    void iceSaberNeedsAnEmptyHandAndEndsWhenTheSaberLeavesIt() {
        ready(IceSaberAbility.INSTANCE);
        // An item in the main hand blocks the ability from starting.
        game.player.method_6122(class_1268.field_5808, class_1802.field_8620.method_7854());
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertFalse(using(IceSaberAbility.INSTANCE));

        game.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        // With the hand empty the tap puts an ice saber in it, and no lock is taken.
        assertTrue(game.player.method_6047().method_31574(FpItems.ICE_SABER));
        assertNull(LockSystem.getLock(game.player));
        // Emptying the hand takes the saber away, and within two ticks the ability stops.
        game.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        game.tick(2);
        assertFalse(using(IceSaberAbility.INSTANCE));
    }

    @Test
    void iceAgeGrowsAnIceDiscWhileHeldUnderItsLock() {
        ready(IceAgeAbility.INSTANCE);
        NpcEntity pirate = pirate(8);
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(10);
        // While held, Ice Age keeps the lock on the player and the client marks it as holding.
        assertSame(IceAgeAbility.INSTANCE, LockSystem.getLock(game.player).getAbility());
        assertTrue(ClientAbilityManager.getAbilityStates().get(IceAgeAbility.INSTANCE).isHolding());
        // Counts blue ice over the 25 by 25 floor square around the player after 10 held ticks.
        long ice = IntStream.rangeClosed(-12, 12).boxed()
                .flatMap(x -> IntStream.rangeClosed(-12, 12).mapToObj(z -> block(x, 0, z)))
                .filter(block -> block == class_2246.field_10384).count();
        assertTrue(ice > 20, "blue ice within the grown radius: " + ice);
        // A block 20 away stays air, so the disc has not grown that far.
        assertSame(class_2246.field_10124, block(20, 0, 0));
        // 0.4 of devil fruit level 20, once however long it is held.
        game.tick(10);
        // Ten more held ticks still leave 12: 0.4 times 20 = 8 damage, dealt once.
        assertEquals(12, pirate.method_6032());

        game.key(AbilityKeys.slotKey(0), false);
        game.tick(2);
        assertFalse(using(IceAgeAbility.INSTANCE));
        assertNull(LockSystem.getLock(game.player));
        // The client drops its state entry for the ability once it ends.
        assertFalse(ClientAbilityManager.getAbilityStates().containsKey(IceAgeAbility.INSTANCE));
        // Ice Age's cooldown is 700 ticks.
        assertEquals(700, clientCooldown(IceAgeAbility.INSTANCE));
    }

    @Test
    void passivesRefuseHitsButBypassingOnesAndFreezeWaterAhead() {
        // ready with no actives still gives the fruit and its passives.
        ready();
        float health = game.player.method_6032();
        class_1282 generic = new class_1282(world.method_30349().method_66874(class_8111.field_42348));
        // An ordinary damage source is refused by the logia passive.
        assertFalse(game.player.method_64397(world, generic, 2));
        // Lava is tagged bypass_logia.
        assertTrue(game.player.method_64397(world, new class_1282(world.method_30349().method_66874(class_8111.field_42338)), 2));
        // A hit of the mod's covered by busoshoku haki goes through.
        NpcEntity pirate = pirate(30);
        // The pirate's 2 damage, flagged to bypass logia, is accepted, and health drops by 4 in
        // the next check.
        assertTrue(DamageDealer.of(DamageCtx.of(pirate, 2).setBypassLogia(true)).deal(game.player));
        assertEquals(health - 4, game.player.method_6032());

        // Ice Walk freezes the water under the feet, reaching twice the velocity ahead.
        class_2338 ahead = new class_2338(5, -1, 0);
        world.method_8501(ahead, class_2246.field_10382.method_9564());
        game.tick(1);
        // Standing still the water ahead stays water.
        assertSame(class_2246.field_10382, world.method_8320(ahead).method_26204());
        game.player.method_18799(new class_243(1.5, 0, 0));
        game.tick(1);
        // At a velocity of 1.5 along +X the reach extends to the water at x 5, which turns to ice.
        assertSame(class_2246.field_10110, world.method_8320(ahead).method_26204());
    }

    @Test
    void anNpcWithTheFruitUsesWhatItsRulesAllow() {
        NpcEntity pirate = pirate(10);
        pirate.getFpData().setDevilFruit(FpItems.HIE_HIE_NO_MI);
        pirate.getFpData().setStat(FpStat.DEVIL_FRUIT, 20);
        pirate.refreshCombatInfo();
        // Copies the chosen actives once, so the filter below keeps checking the same list and
        // order even as the pirate changes.
        List<ActiveAbility> actives = List.copyOf(pirate.getChosenActives());
        var player = game.player;
        // An ability counts only if the manager allows it for the NPC and the ability's own NPC
        // rule accepts the player as target; the result is the ids' paths in chosen order.
        Function<NpcEntity, List<String>> usable = npc -> actives.stream()
                .filter(ability -> ServerAbilityManager.canUseAbility(npc, ability) && ability.canNpcUse(npc, player))
                .map(ability -> ability.getId().getPath()).toList();
        // A cutlass in hand keeps Ice Saber out.
        assertEquals(List.of("ice_partisan", "ice_capsule", "ice_ball", "pheasant_beak"), usable.apply(pirate));
        // With the cutlass still in hand Ice Saber is not prioritized either.
        assertFalse(IceSaberAbility.INSTANCE.isPrioritizedForNpc(pirate, player));

        world.method_8501(new class_2338(0, 1, 5), class_2246.field_10384.method_9564());
        pirate.method_6033(9);
        // With a wall between them at z 5 and health at 9, only Pheasant Beak and Ice Age are left
        // usable.
        assertEquals(List.of("pheasant_beak", "ice_age"), usable.apply(pirate));
        // Ice Age is prioritized in that low-health, blocked case.
        assertTrue(IceAgeAbility.INSTANCE.isPrioritizedForNpc(pirate, player));
        world.method_8501(new class_2338(0, 1, 5), class_2246.field_10124.method_9564());
        pirate.method_33574(new class_243(0.5, 0, 3.5));
        pirate.method_6122(class_1268.field_5808, class_1799.field_8037);
        // Clearing the wall, moving the pirate to 3.5 blocks and emptying its hand turns Ice Time,
        // Ice Saber and Ice Age on. Pheasant Beak drops out at that close range.
        assertEquals(List.of("ice_partisan", "ice_capsule", "ice_ball", "ice_time", "ice_saber", "ice_age"), usable.apply(pirate));

        // Left with Pheasant Beak, it charges it for 20 ticks against its target, the player, then fires.
        pirate.method_33574(new class_243(0.5, 0, 30.5));
        // Only Pheasant Beak is kept, 30 blocks away, so any damage must come from it.
        pirate.getChosenActives().retainAll(List.of(PheasantBeakAbility.INSTANCE));
        // Ticks until the pirate picks a target, up to 200 ticks.
        for (int i = 0; i < 200 && pirate.method_5968() == null; i++) game.tick(1);
        assertSame(player, pirate.method_5968());
        game.tick(40);
        assertTrue(pirate.getCooldowns().has(PheasantBeakAbility.INSTANCE.getCooldownId()));
        // 0.4 times the pirate's devil fruit 20 = 8 damage, leaving the player at 12.
        assertEquals(12, player.method_6032());
    }
}
