/*
 * Drives the Ope Ope fruit's abilities through the game test harness. Each test readies the fruit
 * and its chosen abilities with AbilityKeys, presses keys, advances ticks, and then checks entity
 * positions, health, locks, cooldowns and client ability states. Most tests place a Room first,
 * because the other abilities need a placed one; placeRoom and use wrap the press, release and
 * wait pattern. Pirates are spawned on the z axis ahead of the player and kept in place, so aimed
 * abilities land on them. The last test spawns a Trafalgar Law NPC and queries each ability's
 * canNpcUse rule directly against the player.
 */
package obvinix.finalpiece.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3730;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import obvinix.finalpiece.AbilityKeys;
import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.GameTest;
import obvinix.finalpiece.ability.fruit.ope.CounterShockAbility;
import obvinix.finalpiece.ability.fruit.ope.GammaKnifeAbility;
import obvinix.finalpiece.ability.fruit.ope.InjectionShotAbility;
import obvinix.finalpiece.ability.fruit.ope.MesAbility;
import obvinix.finalpiece.ability.fruit.ope.RoomAbility;
import obvinix.finalpiece.ability.fruit.ope.ScanAbility;
import obvinix.finalpiece.ability.fruit.ope.ShamblesAbility;
import obvinix.finalpiece.ability.fruit.ope.TaktAbility;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.camerashake.CameraShakeClient;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.core.lock.LockSystem;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.ability.RoomEntity;
import obvinix.finalpiece.registry.entity.custom.ability.TaktEntity;
import obvinix.finalpiece.registry.entity.custom.npc.PirateEntity;
import obvinix.finalpiece.registry.entity.custom.npc.boss.TrafalgarLawEntity;
import obvinix.finalpiece.registry.item.FpDataComponents;
import obvinix.finalpiece.registry.item.FpItems;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffects;

/** The Ope Ope fruit's abilities, used with their keys by a player facing +z from the origin, and by an NPC. */
class OpeAbilitiesTest extends GameTest {
    /**
     * Fruit id handed to AbilityKeys.ready in every test.
     */
    private static final String FRUIT = "ope_ope_no_mi";
    private static final RoomAbility ROOM = RoomAbility.INSTANCE;

    @BeforeEach
    void start() {
        // Level 10 is what the damage and cooldown numbers below are computed from, for example 10
        // × 0.3 = 3 damage; Takt and Mes raise their own levels later.
        game.command("/finalpiece update_data @s devilFruitLevel 10");
    }

    /** A pirate on the z axis, rooted by parasite so it stays where the abilities aim. */
    private PirateEntity pirate(double z) {
        // Spawned on the block at the origin, then moved to the exact double position so that z
        // need not be a block boundary.
        PirateEntity pirate = FpEntities.PIRATE.method_47821(world, new class_2338(0, 0, 0), class_3730.field_16469);
        pirate.method_33574(new class_243(0, 0, z));
        // 10000 ticks at amplifier 0 outlast every test here, so the pirate stays put throughout.
        Abilities.stackEffect(pirate, FpStatusEffects.PARASITE, 10000, 0, false);
        return pirate;
    }

    /** Holds Room (slot 0) for the ticks and lets go: the Room is placed around the player. */
    private RoomEntity placeRoom(int ticks) {
        AbilityKeys.hold(game, 0, ticks);
        // The two ticks after release let the ability run on the server before the caller asserts
        // on it.
        game.tick(2);
        // Fails here rather than later if the hold was too short to place a Room, so callers can
        // rely on the returned entity.
        assertTrue(ROOM.hasPlacedRoom(game.player));
        return ROOM.getRoom(game.player);
    }

    /** Holds the slot's key for the ticks; the ability then runs the ticks after its release. */
    private void use(int slot, int ticks) {
        AbilityKeys.hold(game, slot, ticks);
        game.tick(2);
    }

    /** Puts the player back at the origin at rest (a dash leaves it sliding for some ticks). */
    private void reset() {
        // Both position and velocity are zeroed; with only the position reset, leftover velocity
        // would move the player before the next use.
        game.player.method_33574(class_243.field_1353);
        game.player.method_18799(class_243.field_1353);
    }

    private boolean using(ActiveAbility ability) {
        return ServerAbilityManager.isUsing(game.player, ability);
    }

    private Integer cooldown(ActiveAbility ability) {
        // Null while no cooldown is running, which is how a missed Counter Shock is told apart
        // from a hit.
        return ((FpCombatInfo) game.player).getCooldowns().getMap().get(ability.getCooldownId());
    }

    @Test
    void roomGrowsWhileHeldIsPlacedAtItsFullChargeAndClosesOnTheNextPress() {
        AbilityKeys.ready(game, FRUIT, ROOM);
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(30);
        RoomEntity room = ROOM.getRoom(game.player);
        assertSame(room, world.method_66347(room.method_5667()));
        // Charge tick 29 of 60 after 30 held ticks: 29/60 × π/2 ≈ 0.759 rad, sin ≈ 0.688, so the
        // size ≈ 10 + 70 × 0.688 ≈ 58.2.
        assertEquals(10 + 70 * Math.sin(29 / 60.0 * Math.PI / 2), room.getSize(), 1e-4);
        assertFalse(room.isPlaced());
        assertSame(ROOM, LockSystem.getLock(game.player).getAbility());
        assertTrue(ClientAbilityManager.getAbilityStates().get(ROOM).isHolding());
        assertNotEquals(class_243.field_1353, CameraShakeClient.getOffset(), "the charge shakes the camera");

        // 30 + 31 = 61 held ticks, one past the 60-tick charge, so placement happens without a
        // release.
        game.tick(31);
        assertTrue(room.isPlaced(), "the charge ends at 60 ticks although the key is held");
        assertNull(LockSystem.getLock(game.player), "placing frees the user");
        // Kept to derive the cooldown, which scales with the Room's final size.
        float size = room.getSize();
        game.key(AbilityKeys.slotKey(0), false);
        game.tick(1);
        assertTrue(using(ROOM));

        AbilityKeys.hold(game, 0, 1);
        game.tick(2);
        assertFalse(using(ROOM));
        assertTrue(room.isClosed());
        // The 200-tick base is scaled by size over MAX_SIZE, truncated to an int, and one is taken
        // off for the tick already passed on the client.
        assertEquals((int) (200 * (size / RoomAbility.MAX_SIZE)) - 1, FinalPieceClient.getCooldowns().get(ROOM.getCooldownId()));
        assertFalse(ClientAbilityManager.getAbilityStates().containsKey(ROOM));
        // 40 ticks is long enough for the closed Room to shrink away and be removed.
        game.tick(40);
        assertFalse(room.method_5805(), "a closed Room shrinks to nothing");
    }

    @Test
    void theOtherAbilitiesNeedAPlacedRoomAndARoomStoppedWhileChargingFreesItsUser() {
        ShamblesAbility shambles = ShamblesAbility.INSTANCE;
        InjectionShotAbility injection = InjectionShotAbility.INSTANCE;
        AbilityKeys.ready(game, FRUIT, ROOM, shambles, injection);
        // Bypassing cooldowns lets the same abilities be used again without waiting.
        game.command("/finalpiece cooldowns set_bypass @s true");
        // Shambles tapped before any Room exists must not start.
        AbilityKeys.tap(game, AbilityKeys.slotKey(1));
        assertFalse(using(shambles));

        // Unchosen while charging: the Room stops before it is placed, and takes its lock with it.
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(3);
        // Choosing only the other two drops Room from the chosen set while its key is still down.
        AbilityKeys.choose(shambles, injection);
        game.tick(1);
        assertFalse(using(ROOM));
        assertFalse(LockSystem.hasLock(game.player));
        game.key(AbilityKeys.slotKey(0), false);
        game.tick(1);

        // Room is put back at slot 0 so placeRoom's key reaches it; Shambles and Injection Shot
        // shift to slots 1 and 2.
        AbilityKeys.choose(ROOM, shambles, injection);
        placeRoom(5);
        AbilityKeys.tap(game, AbilityKeys.slotKey(2));
        assertFalse(using(injection), "Injection Shot needs a sword");
        game.player.method_6122(class_1268.field_5808, new class_1799(FpItems.KATANA));
        // Held for one tick with no trailing ticks, so the check runs while the key is still down.
        AbilityKeys.hold(game, 2, 1);
        assertTrue(using(injection));
        game.tick(2);
        assertFalse(using(injection), "letting go ends the dash");
    }

    @Test
    void counterShockHitsTheFirstTargetWithinFiveBlocksOnRelease() {
        CounterShockAbility counterShock = CounterShockAbility.INSTANCE;
        AbilityKeys.ready(game, FRUIT, ROOM, counterShock);
        // At z 7 the pirate is beyond the five-block reach, so the first use misses.
        PirateEntity pirate = pirate(7);
        use(1, 5);
        assertEquals(20, pirate.method_6032());
        assertNull(cooldown(counterShock), "a miss costs no cooldown");

        pirate.method_33574(new class_243(0, 0, 3));
        use(1, 5);
        // 10 × 0.3 = 3 damage at level 10, leaving 17.
        assertEquals(20 - 10 * 0.3f, pirate.method_6032(), 1e-4);
        assertFalse(using(counterShock));
        // Read after use's two trailing ticks, so it is the running value at that point.
        assertEquals(198, cooldown(counterShock));
    }

    @Test
    void shamblesSwapsTheUserWithTheAimedEntityOrBlockAndPairsEntitiesWhenSneaking() {
        ShamblesAbility shambles = ShamblesAbility.INSTANCE;
        AbilityKeys.ready(game, FRUIT, ROOM, shambles);
        RoomEntity room = placeRoom(15);
        PirateEntity pirate = pirate(8);
        use(1, 1);
        // A plain swap: the player takes the pirate's spot at z 8 and the pirate takes the origin.
        assertEquals(new class_243(0, 0, 8), game.player.method_19538());
        assertEquals(class_243.field_1353, pirate.method_19538());
        assertEquals(58, cooldown(shambles));

        // Nothing aimed at: the aimed block trades places with the block at the user's feet.
        game.command("/finalpiece cooldowns set_bypass @s true");
        // Level aim along +z from z 8 so the ray meets the block at (0, 1, 12).
        game.player.setRotation(0, 0);
        world.method_8501(new class_2338(0, 1, 12), class_2246.field_10225.method_9564());
        // This lower block stays in place, so the player ends up standing on it at (0, 1, 12).
        world.method_8501(new class_2338(0, 0, 12), class_2246.field_10225.method_9564());
        use(1, 1);
        // The aimed block moves to the player's feet at (0, 0, 8) and its old spot is left empty.
        assertSame(class_2246.field_10225, world.method_8320(new class_2338(0, 0, 8)).method_26204());
        assertTrue(world.method_8320(new class_2338(0, 1, 12)).method_26215());
        assertEquals(new class_243(0, 1, 12), game.player.method_19538());

        // Sneaking: the movable entities in the Room swap in pairs; the user and the Room stay.
        PirateEntity other = pirate(-5);
        game.player.setSneaking(true);
        use(1, 1);
        // The two pirates trade places; neither the sneaking user nor the Room moves.
        assertEquals(new class_243(0, 0, -5), pirate.method_19538());
        assertEquals(class_243.field_1353, other.method_19538());
        assertEquals(new class_243(0, 1, 12), game.player.method_19538());
        assertEquals(class_243.field_1353, room.method_19538());
    }

    @Test
    void scanTradesTheHeldItemsOfHandsThatBothHold() {
        ScanAbility scan = ScanAbility.INSTANCE;
        AbilityKeys.ready(game, FRUIT, ROOM, scan);
        placeRoom(5);
        PirateEntity pirate = pirate(3);
        class_1799 katana = new class_1799(FpItems.KATANA);
        class_1799 cutlass = new class_1799(FpItems.CUTLASS);
        class_1799 heart = new class_1799(FpItems.HEART);
        game.player.method_6122(class_1268.field_5808, katana);
        // The player holds something in both hands but the pirate only in its main hand, so only
        // the main hands are traded.
        game.player.method_6122(class_1268.field_5810, heart);
        pirate.method_6122(class_1268.field_5808, cutlass);
        use(1, 1);
        // assertSame shows the very same stacks change hands.
        assertSame(cutlass, game.player.method_6047());
        assertSame(katana, pirate.method_6047());
        assertSame(heart, game.player.method_6079(), "the pirate's off hand is empty");
        assertEquals(98, cooldown(scan));
    }

    @Test
    void taktLiftsTheAimedBlocksAboveTheUserAndThrowsThemIntoAnExplosion() {
        TaktAbility takt = TaktAbility.INSTANCE;
        AbilityKeys.ready(game, FRUIT, ROOM, takt);
        // Level 100 is set for Takt's lift and explosion.
        game.command("/finalpiece update_data @s devilFruitLevel 100");
        placeRoom(5);
        PirateEntity pirate = pirate(12);
        // A pitch of 30 makes the aim meet the ground at (0, -1, 2), the ball's centre.
        game.player.setRotation(0, 30);
        game.key(AbilityKeys.slotKey(1), true);
        game.tick(3);
        // The ground within the Room and the ball of radius 5 around the aimed block (0, -1, 2) is lifted;
        // the row at z = 7 is not in it.
        TaktEntity lifted = world.method_8390(TaktEntity.class, Abilities.hitbox(game.player.method_19538(), 10), e -> true).getFirst();
        assertEquals(277, lifted.getMultiBlockMap().size());
        // (2, -1, 6) is √20 ≈ 4.47 from the aimed block and is lifted; (0, -1, 7), exactly 5 away,
        // stays.
        assertTrue(world.method_8320(new class_2338(2, -1, 6)).method_26215());
        assertSame(class_2246.field_10340, world.method_8320(new class_2338(0, -1, 7)).method_26204());
        assertTrue(lifted.method_23318() > 1, "it rises towards the point above the user");

        // Levelling the aim before release throws the blocks along +z at the pirate at z 12.
        game.player.setRotation(0, 0);
        game.key(AbilityKeys.slotKey(1), false);
        game.tick(6);
        assertFalse(lifted.method_5805());
        assertTrue(pirate.method_6032() < 20, "the explosion hurts the pirate it was thrown at");
        assertFalse(using(takt));
        assertTrue(cooldown(takt) > 190);
    }

    @Test
    void injectionShotDashesAlongTheFacingAndHitsWhatItReaches() {
        InjectionShotAbility injection = InjectionShotAbility.INSTANCE;
        AbilityKeys.ready(game, FRUIT, ROOM, injection);
        placeRoom(5);
        PirateEntity pirate = pirate(8);
        game.player.method_6122(class_1268.field_5808, new class_1799(FpItems.KATANA));
        game.key(AbilityKeys.slotKey(1), true);
        game.tick(3);
        // After three held ticks the dash has not yet reached the pirate at z 8.
        assertEquals(20, pirate.method_6032());
        assertTrue(game.player.method_23321() > 2, "the dash moves the user (slowed by its lock)");
        game.tick(3);
        // The same 10 × 0.3 = 3 damage as Counter Shock.
        assertEquals(20 - 10 * 0.3f, pirate.method_6032(), 1e-4);
        assertFalse(using(injection));
        assertTrue(cooldown(injection) > 290);
        game.key(AbilityKeys.slotKey(1), false);
    }

    @Test
    void mesTakesTheHeartOfAMuchWeakerTargetOnlyOnce() {
        MesAbility mes = MesAbility.INSTANCE;
        AbilityKeys.ready(game, FRUIT, ROOM, mes);
        game.command("/finalpiece cooldowns set_bypass @s true");
        placeRoom(15);
        PirateEntity pirate = pirate(4);
        // The pirate 4 blocks ahead is at the player's level, so Mes takes nothing.
        use(1, 6);
        assertTrue(game.player.method_6047().method_7960(), "a target of the same level keeps its heart");

        game.command("/finalpiece update_data @s level 100");
        // The Mes dash left the player moving, so it is set back before aiming again.
        reset();
        use(1, 6);
        assertFalse(using(mes));
        class_1799 heart = game.player.method_6047();
        assertSame(FpItems.HEART, heart.method_7909());
        // The heart stores the pirate's UUID in the HEART_OWNER_ID component, which is how a
        // second take is refused.
        assertEquals(pirate.method_5667(), heart.method_57353().method_58694(FpDataComponents.HEART_OWNER_ID));

        reset();
        use(1, 6);
        // The main hand now holds the heart, so a second heart would be dropped as an item; none
        // appears.
        assertTrue(items().isEmpty(), "one heart per target while it lives");
        pirate.method_5768(world);
        // One tick lets the dead pirate be dropped from the record, so canGetHeart answers true
        // again.
        game.tick(1);
        assertTrue(mes.canGetHeart(game.player, pirate), "the dead are forgotten");
    }

    private List<class_1542> items() {
        // Every item entity within 20 blocks of the origin.
        return world.method_8390(class_1542.class, Abilities.hitbox(class_243.field_1353, 20), e -> true);
    }

    @Test
    void gammaKnifeHitsWithHakiAndMovesTheUserOntoTheTarget() {
        GammaKnifeAbility gammaKnife = GammaKnifeAbility.INSTANCE;
        AbilityKeys.ready(game, FRUIT, ROOM, gammaKnife, BusoshokuCoveringAbility.INSTANCE);
        game.command("/finalpiece update_data @s hakiLevel 4");
        placeRoom(5);
        PirateEntity pirate = pirate(8);
        // Slot 2 is Busoshoku covering, switched on first so Gamma Knife hits with haki.
        AbilityKeys.tap(game, AbilityKeys.slotKey(2));
        use(1, 5);
        // The haki level adds to the fruit level: (10 + 4) × 0.5 = 7 damage, leaving 13.
        assertEquals(20 - (10 + 4) * 0.5f, pirate.method_6032(), 1e-4);
        assertEquals(new class_243(0, 0, 8), game.player.method_19538());
        assertEquals(898, cooldown(gammaKnife));
    }

    @Test
    void anNpcWithTheFruitPlacesARoomAroundItsTargetAndUsesTheAbilitiesByTheirRules() {
        // Law starts 10 blocks ahead of the player and picks the player as its target.
        TrafalgarLawEntity law = FpEntities.TRAFALGAR_LAW.method_47821(world, new class_2338(0, 0, 10), class_3730.field_16469);
        class_1309 target = game.player;
        // It looks for a target by chance (1 in 10 a tick), then charges the Room for some 16 ticks.
        for (int i = 0; i < 200 && !ROOM.hasPlacedRoom(law); i++) game.tick(1);
        assertSame(target, law.method_5968());
        RoomEntity room = ROOM.getRoom(law);
        assertTrue(room.isPlaced());
        assertTrue(room.getSize() < RoomAbility.MAX_SIZE, "let go once the Room reaches 10 blocks past the target");

        // At 4 blocks the close-range abilities are all allowed.
        law.method_33574(new class_243(0, 0, 4));
        assertTrue(CounterShockAbility.INSTANCE.canNpcUse(law, target));
        assertTrue(GammaKnifeAbility.INSTANCE.canNpcUse(law, target));
        assertTrue(InjectionShotAbility.INSTANCE.canNpcUse(law, target));
        assertFalse(MesAbility.INSTANCE.canNpcUse(law, target), "an NPC never uses Mes");
        // At 6 blocks the target is past Counter Shock's five-block reach.
        law.method_33574(new class_243(0, 0, 6));
        assertFalse(CounterShockAbility.INSTANCE.canNpcUse(law, target));
        // A block between Law at z 6 and the player cuts the line of sight.
        world.method_8501(new class_2338(0, 1, 3), class_2246.field_10225.method_9564());
        assertFalse(GammaKnifeAbility.INSTANCE.canNpcUse(law, target), "out of sight");
        assertFalse(TaktAbility.INSTANCE.canNpcUse(law, target));
        // The block is put back to its former state so that only the target's height differs in
        // the next check.
        world.method_8501(new class_2338(0, 1, 3), class_2246.field_10124.method_9564());
        game.player.method_33574(new class_243(0, 4, 0));
        assertFalse(InjectionShotAbility.INSTANCE.canNpcUse(law, target), "the target is more than 3 blocks higher");
        assertTrue(ShamblesAbility.INSTANCE.canNpcUse(law, target));

        // Scan is worth it only for a better item than the NPC's own: here a less worn katana.
        class_1799 katana = new class_1799(FpItems.KATANA);
        game.player.method_6122(class_1268.field_5808, katana);
        // Both hold unworn katanas, so the player's is not better.
        assertFalse(ScanAbility.INSTANCE.canNpcUse(law, target));
        // Wearing Law's own katana by 5 makes the player's unworn one better.
        law.method_6047().method_7970(5, law, class_1304.field_6173);
        assertTrue(ScanAbility.INSTANCE.canNpcUse(law, target));
        // With 10 wear the player's katana is worse than Law's 5 again.
        katana.method_7970(10, game.player, class_1304.field_6173);
        assertFalse(ScanAbility.INSTANCE.canNpcUse(law, target));

        // At z -25 the player is out of Law's Room.
        game.player.method_33574(new class_243(0, 0, -25));
        assertFalse(ShamblesAbility.INSTANCE.canNpcUse(law, target));
        // Two ticks let Law's Room notice its target has left and close.
        game.tick(2);
        assertFalse(ServerAbilityManager.isUsing(law, ROOM), "the Room closes once its target left it");
    }
}
