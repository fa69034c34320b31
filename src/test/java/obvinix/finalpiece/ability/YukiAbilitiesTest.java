/*
 * Drives the Yuki Yuki fruit's abilities with their keys at devil fruit level 50, checking the
 * snow blocks they build, the health pirates lose, locks, overlays and client cooldowns. The
 * helpers fill and is write and read blocks by coordinates, and pirate spawns a still attacker at
 * an exact position. Later tests grant the fruit with a command to cover its passives: passing
 * through yuki blocks and logia protection against hits without haki. The last test records which
 * abilities each canNpcUse rule allows at several distances and behind a wall, then lets an NPC
 * charge Kamakura.
 */
package obvinix.finalpiece.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_8111;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import obvinix.finalpiece.AbilityKeys;
import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.GameTest;
import obvinix.finalpiece.ability.fruit.yuki.FubukiAbility;
import obvinix.finalpiece.ability.fruit.yuki.HadaGatanaAbility;
import obvinix.finalpiece.ability.fruit.yuki.KamakuraAbility;
import obvinix.finalpiece.ability.fruit.yuki.KamakuraJussoshiAbility;
import obvinix.finalpiece.ability.fruit.yuki.YukiGakiAbility;
import obvinix.finalpiece.ability.fruit.yuki.YukiRabiAbility;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;
import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.lock.LockSystem;
import obvinix.finalpiece.core.overlay.FpOverlaysClient;
import obvinix.finalpiece.registry.block.FpBlocks;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.ability.YukiRabiEntity;
import obvinix.finalpiece.registry.entity.custom.npc.PirateEntity;
import obvinix.finalpiece.registry.payload.custom.c2s.ChosenAbilitiesC2sPayload;

/** The Yuki Yuki fruit's abilities, used with their keys (devil fruit level 50) and by an NPC. */
class YukiAbilitiesTest extends GameTest {
    @BeforeEach
    void start() {
        // The damage fractions in the comments below are taken of this 50: 0.08 → 4, 0.015 → 0.75,
        // 0.01 → 0.5.
        game.command("/finalpiece update_data @s devilFruitLevel 50");
    }

    /** A pirate standing still with its feet at the position; it attacks the player. */
    private PirateEntity pirate(double x, double y, double z) {
        // Spawned on the block that holds the position, then moved to the exact doubles.
        PirateEntity pirate = FpEntities.PIRATE.method_47821(world, class_2338.method_49638(new class_243(x, y, z)), class_3730.field_16469);
        pirate.method_33574(new class_243(x, y, z));
        // A base value of 0 on this attribute keeps the pirate standing, as the doc above says.
        pirate.method_5996(class_5134.field_23719).setBaseValue(0);
        return pirate;
    }

    private void fill(class_2248 block, int x1, int y1, int z1, int x2, int y2, int z2) {
        // The box is inclusive on every bound, so equal bounds fill a single block.
        for (int x = x1; x <= x2; x++) for (int y = y1; y <= y2; y++) for (int z = z1; z <= z2; z++) world.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
    }

    private boolean is(class_2248 block, int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_27852(block);
    }

    private boolean using(ActiveAbility ability) {
        return ServerAbilityManager.isUsing(game.player, ability);
    }

    private int clientCooldown(ActiveAbility ability) {
        return FinalPieceClient.getCooldowns().get(ability.getCooldownId());
    }

    @Test
    void kamakuraChargesUnderItsLockAndBuildsASnowShellWhereTheAimEnds() {
        AbilityKeys.ready(game, "yuki_yuki_no_mi", KamakuraAbility.INSTANCE);
        // The shell's centre is the block 30 ahead of the eyes; solid cubes and unbreakable blocks stay.
        fill(class_2246.field_10384, -4, 1, 30, -4, 1, 30);
        fill(class_2246.field_10316, 4, 1, 30, 4, 1, 30);
        game.key(AbilityKeys.slotKey(0), true);
        // Held for five ticks, a charge with no release yet.
        game.tick(5);
        assertTrue(using(KamakuraAbility.INSTANCE));
        assertSame(KamakuraAbility.INSTANCE, LockSystem.getLock(game.player).getAbility());
        assertTrue(ClientAbilityManager.getAbilityStates().get(KamakuraAbility.INSTANCE).isHolding());
        assertFalse(is(FpBlocks.YUKI, 0, 5, 30), "nothing is built while charging");

        game.key(AbilityKeys.slotKey(0), false);
        game.tick(2);
        assertFalse(using(KamakuraAbility.INSTANCE));
        assertNull(LockSystem.getLock(game.player));
        // Four points 4 blocks from the centre (0, 1, 30): above, ahead, behind and one off to the
        // side.
        assertTrue(is(FpBlocks.YUKI, 0, 5, 30) && is(FpBlocks.YUKI, 0, 1, 34) && is(FpBlocks.YUKI, 0, 1, 26) && is(FpBlocks.YUKI, 2, 3, 32));
        assertTrue(is(class_2246.field_10124, 0, 1, 30), "the shell is hollow");
        // z 35, 5 from the centre, is outside the shell.
        assertTrue(is(class_2246.field_10124, 0, 1, 35));
        assertTrue(is(class_2246.field_10384, -4, 1, 30));
        assertTrue(is(class_2246.field_10316, 4, 1, 30));
        assertEquals(200 - 1, clientCooldown(KamakuraAbility.INSTANCE), "set on release, a tick ago");
    }

    @Test
    void kamakuraJussoshiBuildsThreeShellsAroundTheBlockItIsAimedAt() {
        AbilityKeys.ready(game, "yuki_yuki_no_mi", KamakuraJussoshiAbility.INSTANCE);
        // The block at z 40 stops the aim, so the shells are centred on it.
        fill(class_2246.field_10384, 0, 1, 40, 0, 1, 40);
        AbilityKeys.hold(game, 0, 2);
        game.tick(2);
        // Shells at distances 4, 7 and 10 on either side of z 40: 36, 33, 30 and 44, 47, 50.
        for (int z : new int[] {36, 33, 30, 44, 47, 50}) assertTrue(is(FpBlocks.YUKI, 0, 1, z), "z " + z);
        // Inside the first shell and between the shells.
        for (int z : new int[] {38, 35, 31}) assertTrue(is(class_2246.field_10124, 0, 1, z), "z " + z);
        assertEquals(300 - 1, clientCooldown(KamakuraJussoshiAbility.INSTANCE));
    }

    @Test
    void yukiGakiRaisesASnowWallAcrossTheLineOfSight() {
        AbilityKeys.ready(game, "yuki_yuki_no_mi", YukiGakiAbility.INSTANCE);
        // The wall reaches below the feet, where it fills only air: a gap in the floor there.
        for (int x = -6; x <= 6; x++) world.method_8501(new class_2338(x, -1, 8), class_2246.field_10124.method_9564());
        AbilityKeys.hold(game, 0, 3);
        game.tick(2);
        // 10 wide along X, 4 high around the middle height, 8 blocks ahead.
        int wall = 0;
        // Counts yuki in a box larger than the wall, so any stray block would change the count.
        for (int x = -6; x <= 6; x++) for (int y = -3; y <= 4; y++) for (int z = 6; z <= 10; z++) if (is(FpBlocks.YUKI, x, y, z)) wall++;
        // 10 wide × 4 high = 40.
        assertEquals(40, wall);
        // x runs from -5 to 4 and y from -1 to 2; the corner at y -1 lies in the cleared floor
        // row.
        assertTrue(is(FpBlocks.YUKI, -5, -1, 8) && is(FpBlocks.YUKI, 4, 2, 8));
        assertEquals(200 - 1, clientCooldown(YukiGakiAbility.INSTANCE));
    }

    @Test
    void hadaGatanaAddsSnowDamageToFivePunches() {
        AbilityKeys.ready(game, "yuki_yuki_no_mi", HadaGatanaAbility.INSTANCE);
        PirateEntity pirate = pirate(0.5, 0, 2);
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertTrue(using(HadaGatanaAbility.INSTANCE));
        // No lock, so the user can keep punching while it is active.
        assertFalse(LockSystem.hasLock(game.player));
        assertTrue(FpOverlaysClient.getOverlays(game.player.method_5667()).contains(HadaGatanaAbility.Overlay.INSTANCE));

        // 0.08 of the devil fruit level on each punch.
        for (int hit = 1; hit <= 4; hit++) game.player.attack(pirate);
        // 20 - 4 punches × 4 leaves 4.
        assertEquals(4, pirate.method_6032(), 1e-4);
        game.tick(1);
        assertTrue(using(HadaGatanaAbility.INSTANCE));
        game.player.attack(pirate);
        // The fifth punch kills the pirate.
        assertFalse(pirate.method_5805());
        game.tick(1);
        assertFalse(using(HadaGatanaAbility.INSTANCE));
        assertFalse(FpOverlaysClient.getOverlays(game.player.method_5667()).contains(HadaGatanaAbility.Overlay.INSTANCE));
        // Read in the tick it ends, so the full 300.
        assertEquals(300, clientCooldown(HadaGatanaAbility.INSTANCE));
    }

    @Test
    void yukiRabiShootsSnowRabbitsThroughYukiThatBurstOnImpact() {
        AbilityKeys.ready(game, "yuki_yuki_no_mi", YukiRabiAbility.INSTANCE);
        // A yuki wall at z 4 that the rabbits pass through; it is still standing afterwards.
        fill(FpBlocks.YUKI, -3, -1, 4, 3, 4, 4);
        // A wall behind the pirate for the bursts to lay snow on.
        fill(class_2246.field_10384, -3, -1, 10, 3, 1, 10);
        PirateEntity pirate = pirate(0.5, 0, 8.5);
        // A rabbit every 3 ticks while held: at ticks 0, 3 and 6.
        AbilityKeys.hold(game, 0, 7);
        game.tick(2);
        assertFalse(using(YukiRabiAbility.INSTANCE));
        assertEquals(200, clientCooldown(YukiRabiAbility.INSTANCE));
        game.tick(5);
        assertTrue(world.getEntityList().stream().noneMatch(entity -> entity instanceof YukiRabiEntity));
        // Each burst hurts everything within 4 blocks by 0.015 of the devil fruit level and lays snow.
        assertEquals(20 - 3 * 0.75f, pirate.method_6032(), 1e-4);
        assertTrue(is(class_2246.field_10477, 0, 2, 10));
        assertTrue(is(FpBlocks.YUKI, 0, 1, 4));
    }

    @Test
    void fubukiHurtsAndSnowsAroundTheUserEveryFifthTickWhileHeld() {
        AbilityKeys.ready(game, "yuki_yuki_no_mi", FubukiAbility.INSTANCE);
        // A floor under a radius of 6 for the snow to land on.
        fill(class_2246.field_10384, -6, -1, -6, 6, -1, 6);
        PirateEntity pirate = pirate(2.5, 0, 0.5);
        AbilityKeys.hold(game, 0, 6);
        // Ticks 0 and 5 hurt by 0.01 of the devil fruit level; the snow grows from radius 3.
        assertEquals(19, pirate.method_6032(), 1e-4);
        // Snow at 3 blocks out, but not yet at 5.
        assertTrue(is(class_2246.field_10477, 3, 0, 0));
        assertTrue(is(class_2246.field_10124, 5, 0, 0));
        game.tick(2);
        assertFalse(using(FubukiAbility.INSTANCE));
        assertEquals(400, clientCooldown(FubukiAbility.INSTANCE));
    }

    @Test
    void powderSnowLetsAYukiNpcThroughYukiButNotAPlayerWhoTurnedItOff() {
        // Yuki blocks under the pirate's spot at z 3.
        fill(FpBlocks.YUKI, -1, -3, 3, 1, -1, 3);
        PirateEntity pirate = pirate(0.5, 0, 3.5);
        // Pushed down so it would sink if allowed.
        pirate.method_18799(new class_243(0, -0.5, 0));
        game.tick(2);
        assertEquals(0, pirate.method_23318(), "without the fruit it stands on the snow");
        // @e gives the fruit to every entity, the player included.
        game.command("/finalpiece update_data @e devilFruit finalpiece:yuki_yuki_no_mi");
        pirate.method_18799(new class_243(0, -0.5, 0));
        game.tick(2);
        assertTrue(pirate.method_23318() < 0, "an NPC with the passive passes without sneaking");

        // Choosing no abilities turns off the player's passive, so sneaking no longer lets it
        // through.
        ClientPlayNetworking.send(new ChosenAbilitiesC2sPayload(List.of(), List.of()));
        game.player.method_33574(new class_243(-0.5, 0, 3.5));
        game.player.setSneaking(true);
        game.player.method_18799(new class_243(0, -0.5, 0));
        game.tick(2);
        assertEquals(0, game.player.method_23318());
    }

    @Test
    void logiaProtectionRefusesHitsButNotHakiOrBypassingDamage() {
        PirateEntity pirate = pirate(0.5, 0, 2);
        game.command("/finalpiece update_data @e devilFruit finalpiece:yuki_yuki_no_mi");
        AbilityKeys.ready(game, "yuki_yuki_no_mi", BusoshokuCoveringAbility.INSTANCE);
        // Both a plain punch and a dealer that checks haki are refused without covering.
        assertFalse(game.player.attack(pirate));
        assertFalse(DamageDealer.of(DamageCtx.of(game.player, 2).checkHaki()).deal(pirate));
        assertEquals(20, pirate.method_6032());
        // The test name calls this damage source bypassing; it lands despite the protection.
        assertTrue(pirate.method_64397(world, new class_1282(world.method_30349().method_66874(class_8111.field_42335)), 1));
        game.tick(10); // past the hurt cooldown

        // Slot 0 is Busoshoku covering, switched on here.
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertTrue(game.player.attack(pirate));
        assertTrue(DamageDealer.of(DamageCtx.of(game.player, 2).checkHaki()).deal(pirate));
        // The bypassing 1, the punch and the dealer's 2 together leave 16.
        assertEquals(16, pirate.method_6032());
    }

    @Test
    void anNpcPicksItsAbilityByDistanceAndSightAndReleasesAChargeAfter20Ticks() {
        PirateEntity npc = pirate(0.5, 0, 0.5);
        game.command("/finalpiece update_data @e devilFruit finalpiece:yuki_yuki_no_mi");
        // What each ability's rule allows against the player 3, 8, 20 and 40 blocks ahead, then 8 behind a wall.
        List<ActiveAbility> abilities = List.of(KamakuraAbility.INSTANCE, KamakuraJussoshiAbility.INSTANCE, YukiGakiAbility.INSTANCE,
                HadaGatanaAbility.INSTANCE, YukiRabiAbility.INSTANCE, FubukiAbility.INSTANCE);
        // One sign per ability in list order for each distance, with groups separated by spaces.
        String allowed = "";
        for (double z : new double[] {3.5, 8.5, 20.5, 40.5}) {
            game.player.method_33574(new class_243(0.5, 0, z));
            for (ActiveAbility ability : abilities) allowed += ability.canNpcUse(npc, game.player) ? "+" : "-";
            allowed += " ";
        }
        fill(class_2246.field_10384, -2, 0, 5, 2, 3, 5);
        game.player.method_33574(new class_243(0.5, 0, 8.5));
        for (ActiveAbility ability : abilities) allowed += ability.canNpcUse(npc, game.player) ? "+" : "-";
        // At 3.5 only Hada Gatana, Yuki Rabi and Fubuki are allowed; behind the wall at 8.5 only
        // Fubuki remains.
        assertEquals("---+++ +++-++ ++--+- -+--+- -----+", allowed);

        // The player 20 blocks ahead, Kamakura Jussoshi and Yuki Rabi cooling down: it charges Kamakura.
        fill(class_2246.field_10124, -2, 0, 5, 2, 3, 5);
        game.player.method_33574(new class_243(0.5, 0, 20.5));
        // Of the three allowed at 20.5, these two are blocked, leaving Kamakura.
        KamakuraJussoshiAbility.INSTANCE.setCooldown(npc, 1000);
        YukiRabiAbility.INSTANCE.setCooldown(npc, 1000);
        npc.method_36456(0);
        // It looks for a target now and then.
        for (int tick = 0; tick < 200 && !ServerAbilityManager.isUsing(npc, KamakuraAbility.INSTANCE); tick++) game.tick(1);
        assertTrue(ServerAbilityManager.isUsing(npc, KamakuraAbility.INSTANCE));
        // 19 more ticks still build nothing.
        game.tick(19);
        assertFalse(is(FpBlocks.YUKI, 0, 1, 15));
        // The 20th charge tick releases: the cooldown starts and the shell appears.
        game.tick(1);
        assertTrue(KamakuraAbility.INSTANCE.hasCooldown(npc));
        assertTrue(is(FpBlocks.YUKI, 0, 1, 15));
    }
}
