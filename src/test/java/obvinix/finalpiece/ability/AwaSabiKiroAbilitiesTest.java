/*
 * Uses each Awa Awa, Sabi Sabi and Kiro Kiro ability through its key in a fresh world, checking
 * damage, effects, cooldowns, broken blocks and motion tick by tick, then lets pirate NPCs choose
 * abilities by themselves. The BeforeEach sets devil fruit level 20, so most expected numbers are
 * fractions of 20: 0.1 of it for 2 damage, half of it for 10 durability. pirate() places pirates
 * on fixed block columns around the player, and npc() adds a fruit, the level and the player as
 * target so canNpcUse has something to judge.
 */
package obvinix.finalpiece.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3730;
import net.minecraft.class_5134;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import obvinix.finalpiece.AbilityKeys;
import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.GameTest;
import obvinix.finalpiece.ability.fruit.awa.GoldenHourAbility;
import obvinix.finalpiece.ability.fruit.awa.SoapSheepAbility;
import obvinix.finalpiece.ability.fruit.kiro.KiloJumpAbility;
import obvinix.finalpiece.ability.fruit.kiro.KiloPressAbility;
import obvinix.finalpiece.ability.fruit.kiro.ZeroWeightAbility;
import obvinix.finalpiece.ability.fruit.sabi.RustPunchAbility;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.core.fruit.DevilFruit;
import obvinix.finalpiece.core.lock.LockSystem;
import obvinix.finalpiece.core.overlay.FpOverlaysClient;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.npc.PirateEntity;
import obvinix.finalpiece.registry.item.FpItems;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffects;

/** The Awa Awa, Sabi Sabi and Kiro Kiro fruits' abilities, used with their keys (devil fruit level 20) and by NPCs; Hito Hito. */
class AwaSabiKiroAbilitiesTest extends GameTest {
    /**
     * Every expected damage and durability number below derives from this level 20; changing it
     * changes them all.
     */
    @BeforeEach
    void start() {
        game.command("/finalpiece update_data @s devilFruitLevel 20");
    }

    private boolean using(class_1309 user, ActiveAbility ability) {
        return ServerAbilityManager.isUsing(user, ability);
    }

    /**
     * The server's remaining ticks, not the client's copy, which reads one higher right after a
     * stop.
     */
    private int cooldown(ActiveAbility ability) {
        return ((FpCombatInfo) game.player).getCooldowns().get(ability.getCooldownId());
    }

    /** A pirate (holding its cutlass) standing still on the block column x, z; the player stands at 0, 0, 0 looking along +z. */
    private PirateEntity pirate(int x, int z) {
        PirateEntity pirate = FpEntities.PIRATE.method_47821(world, new class_2338(x, 0, z), class_3730.field_16469);
        // Zeroing this attribute's base keeps the pirate where it spawned, which the fixed
        // distances in the tests rely on.
        pirate.method_5996(class_5134.field_23719).setBaseValue(0);
        return pirate;
    }

    /** A pirate with the fruit, devil fruit level 20, fighting the player. */
    private PirateEntity npc(int x, int z, DevilFruit fruit) {
        PirateEntity npc = pirate(x, z);
        // Fruit and level are set before refreshCombatInfo; the target gives the NPC the player to
        // use its abilities against.
        npc.getFpData().setDevilFruit(fruit);
        npc.getFpData().setStat(FpStat.DEVIL_FRUIT, 20);
        npc.refreshCombatInfo();
        npc.setTarget(game.player);
        return npc;
    }

    private boolean air(int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26215();
    }

    private int goldenHour(class_1309 entity) {
        class_1293 effect = entity.method_6112(FpStatusEffects.GOLDEN_HOUR);
        // Remaining duration in ticks, or 0 when the effect is absent, so tests compare with 0
        // instead of null.
        return effect == null ? 0 : effect.method_5584();
    }

    @Test
    void goldenHourStaysArmedUntilAPunchLandsThenGildsTheTarget() {
        var golden = GoldenHourAbility.INSTANCE;
        AbilityKeys.ready(game, "awa_awa_no_mi", golden, BusoshokuCoveringAbility.INSTANCE);
        game.command("/finalpiece update_data @s hakiLevel 10");
        // Two blocks ahead along +z, within punching reach.
        PirateEntity target = pirate(0, 2);
        // The covering starts first, on slot 1, so its haki bonus is in the punch.
        AbilityKeys.tap(game, AbilityKeys.slotKey(1));
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        game.tick(10);
        assertTrue(using(game.player, golden));
        assertFalse(LockSystem.hasLock(game.player));
        assertTrue(ClientAbilityManager.getAbilityStates().containsKey(golden));

        // The punch's own 1 is within the 3 just dealt (0.1 of level 20 plus haki 10 under the covering).
        assertFalse(game.player.attack(target));
        assertEquals(17, target.method_6032());
        // The punch gilds for 100 ticks, against the 60 the Soap Sheep bubble gives.
        assertEquals(100, goldenHour(target));
        game.tick(1);
        assertFalse(using(game.player, golden));
        // The hit ends the ability on the next tick with its long cooldown: 199 on the server
        // after that tick, 200 on the client as sent.
        assertEquals(199, cooldown(golden));
        assertEquals(200, FinalPieceClient.getCooldowns().get(golden.getCooldownId()));

        // Pressed again while armed, it ends without a hit on the short cooldown.
        game.command("/finalpiece cooldowns clear @s");
        // A tick passes after the clear before the key is pressed again.
        game.tick(1);
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertFalse(using(game.player, golden));
        // 20, against the 200 of a landed punch.
        assertEquals(20, FinalPieceClient.getCooldowns().get(golden.getCooldownId()));
    }

    @Test
    void soapSheepChargesThenFiresABubbleThroughEveryoneInLineUpToAWall() {
        var sheep = SoapSheepAbility.INSTANCE;
        AbilityKeys.ready(game, "awa_awa_no_mi", sheep);
        // Pirates 6 and 9 blocks ahead have a clear line; the one at 16 is behind the block placed
        // at 13.
        PirateEntity near = pirate(0, 6);
        PirateEntity far = pirate(0, 9);
        PirateEntity walled = pirate(0, 16);
        // One block above the floor at z 13, between the far pirate and the walled one.
        world.method_8501(new class_2338(0, 1, 13), class_2246.field_10225.method_9564());
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(3);
        assertTrue(using(game.player, sheep));
        game.key(AbilityKeys.slotKey(0), false);
        // Two ticks after release it has stopped with 299 left, the bubble fired.
        game.tick(2);
        assertFalse(using(game.player, sheep));
        assertEquals(299, cooldown(sheep));
        game.tick(2);
        // Two ticks after the stop the near pirate is still at 20, and the third brings it to 18.
        assertEquals(20, near.method_6032());
        game.tick(1);
        assertEquals(18, near.method_6032(), "0.1 of the devil fruit level");
        assertEquals(60, goldenHour(near));
        // Forty more ticks show the bubble hits each target once, passes through to the one at 9,
        // and never reaches the pirate behind the block.
        game.tick(40);
        assertEquals(18, near.method_6032(), "hit once");
        assertEquals(18, far.method_6032());
        assertEquals(20, walled.method_6032());
        assertEquals(0, goldenHour(walled));
    }

    @Test
    void rustBodyTurnsIronWeaponsAwayAndRustsThemUntilHitoTakesTheFruit() {
        AbilityKeys.ready(game, "sabi_sabi_no_mi", RustPunchAbility.INSTANCE);
        PirateEntity pirate = pirate(0, 0);
        // The pirate spawns holding its cutlass, whose durability damage is read back below.
        class_1799 cutlass = pirate.method_6047();
        // The hit is turned away: the player loses no health, but the iron cutlass takes 10
        // damage.
        assertFalse(pirate.tryAttack(world, game.player));
        assertEquals(20, game.player.method_6032());
        assertEquals(10, cutlass.method_7919(), "half the devil fruit level");
        // With an empty main hand the same attack lands.
        pirate.method_6122(class_1268.field_5808, class_1799.field_8037);
        assertTrue(pirate.tryAttack(world, game.player), "bare hands are not turned away");

        // Hito Hito has no abilities: the Sabi ones are gone and the cutlass hurts again.
        game.command("/finalpiece update_data @s devilFruit finalpiece:hito_hito_no_mi");
        assertTrue(FinalPieceClient.getFpData().getPlayerData().getChosenActives().isEmpty());
        assertTrue(((FpCombatInfo) game.player).getEnabledPassives().isEmpty());
        // The cutlass is handed back for the hit after the fruit change.
        pirate.method_6122(class_1268.field_5808, cutlass);
        float health = game.player.method_6032();
        // Twenty ticks are well past the invulnerable time the bare-handed hit gave the player.
        game.tick(20);
        // The pirate may also have swung at the player by itself meanwhile.
        pirate.tryAttack(world, game.player);
        assertTrue(game.player.method_6032() < health);
    }

    @Test
    void rustPunchReplacesTheNextHitAndRustsAllTheTargetsIron() {
        var punch = RustPunchAbility.INSTANCE;
        AbilityKeys.ready(game, "sabi_sabi_no_mi", punch);
        PirateEntity target = pirate(0, 2);
        // An iron helmet in the head slot shows that armour rusts along with the held weapon.
        class_1799 helmet = new class_1799(class_1802.field_8743);
        target.method_5673(class_1304.field_6169, helmet);
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertTrue(using(game.player, punch));
        // The client's own player carries the Rust Punch overlay while the punch is armed.
        assertTrue(FpOverlaysClient.getOverlays(game.client.field_1724).contains(RustPunchAbility.Overlay.INSTANCE));

        game.player.attack(target);
        assertEquals(18, target.method_6032(), "0.1 of the devil fruit level");
        // The held cutlass and the helmet both take 10, half the level, from the one punch.
        assertEquals(10, target.method_6047().method_7919());
        assertEquals(10, helmet.method_7919());
        game.tick(1);
        assertFalse(using(game.player, punch));
        // Stopping the ability also removes the overlay on the client.
        assertFalse(FpOverlaysClient.getOverlays(game.client.field_1724).contains(RustPunchAbility.Overlay.INSTANCE));
        assertEquals(199, FinalPieceClient.getCooldowns().get(punch.getCooldownId()), "set by the hit");
    }

    @Test
    void kiloJumpLaunchesOnlyFromTheGround() {
        var jump = KiloJumpAbility.INSTANCE;
        AbilityKeys.ready(game, "kiro_kiro_no_mi", jump);
        // Three blocks up, so the first tap comes while falling.
        game.player.method_33574(new class_243(0, 3, 0));
        game.tick(1);
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertTrue(game.player.method_18798().field_1351 < 0, "falling, not launched");
        // Refused in the air, and no cooldown spent.
        assertFalse(((FpCombatInfo) game.player).getCooldowns().has(jump.getCooldownId()));
        // Up to 20 ticks until the player is on the ground, so the next tap is from standing.
        for (int i = 0; i < 20 && !game.player.method_24828(); i++) game.tick(1);
        // Cleared so the check below shows the jump itself set the flag.
        game.player.field_6037 = false;
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertTrue(game.player.field_6037, "marked for its client");
        // 5 up on the ground's -0.0784, then two ticks of moving, gravity and drag.
        assertEquals(((5 - 0.0784 - 0.08) * 0.98 - 0.08) * 0.98, game.player.method_18798().field_1351, 1e-9);
        assertEquals(5 - 0.0784 + (5 - 0.0784 - 0.08) * 0.98, game.player.method_23318(), 1e-9);
        assertEquals(298, cooldown(jump));
    }

    @Test
    void kiloPressDivesAndBlastsWhereItLands() {
        var press = KiloPressAbility.INSTANCE;
        AbilityKeys.ready(game, "kiro_kiro_no_mi", press);
        // The near pirate is one block diagonally from the landing column; the far one is four
        // blocks along x.
        PirateEntity near = pirate(1, 1);
        PirateEntity far = pirate(4, 0);
        game.player.method_33574(new class_243(0.5, 5, 0.5));
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(5);
        // Worked number: 5 less 0.0784 on the first tick, then 1 down on each of four ticks, gives
        // 0.9216.
        assertEquals(1 - 0.0784, game.player.method_23318(), 1e-9, "the first tick at the gravity of standing, then down 2 a tick, halved by the lock");
        assertFalse(air(0, -1, 0));
        game.tick(1);
        assertEquals(0, game.player.field_6017, "no fall damage");
        // The landing breaks the floor under the player and at (1, -1, 1) but not at (3, -1, 0).
        assertTrue(air(0, -1, 0));
        assertTrue(air(1, -1, 1));
        assertFalse(air(3, -1, 0));
        // Worked number: 20 × 0.4 × 2 / 7 = 16/7, about 2.29, which leaves about 17.71. The pirate
        // four blocks away is untouched.
        assertEquals(20 - 20 * 0.4f * 2 / 7, near.method_6032(), 1e-5, "power 2 of 7 of 0.4 of the level");
        assertEquals(20, far.method_6032());
        game.key(AbilityKeys.slotKey(0), false);
        game.tick(1);
        assertFalse(using(game.player, press));
        assertEquals(100, FinalPieceClient.getCooldowns().get(press.getCooldownId()));
    }

    @Test
    void zeroWeightLiftsEverFasterAndKeepsTheHorizontalSpeed() {
        AbilityKeys.ready(game, "kiro_kiro_no_mi", ZeroWeightAbility.INSTANCE);
        game.player.method_18799(new class_243(0.5, 0, 0));
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(3);
        // After each move gravity and drag (0.6 x 0.91 on the ground, 0.91 in the air), then 1 up and
        // the vertical half kept by the lock: 0.4608, 0.686592, 0.79723008; the horizontal speed is kept.
        assertEquals(0.5 * 0.6 * 0.91 * 0.91 * 0.91, game.player.method_18798().field_1352, 1e-9);
        assertEquals(0.79723008, game.player.method_18798().field_1351, 1e-9);
        // The height is the sum of the first two vertical speeds; the third is set after the third
        // tick's move.
        assertEquals(0.4608 + 0.686592, game.player.method_23318(), 1e-9);
        game.key(AbilityKeys.slotKey(0), false);
        game.tick(2);
        assertFalse(using(game.player, ZeroWeightAbility.INSTANCE));
    }

    @Test
    void npcsUseWhatTheirTargetAndRulesAllow() {
        var player = game.player;
        var press = KiloPressAbility.INSTANCE;
        PirateEntity kiro = npc(1, 1, FpItems.KIRO_KIRO_NO_MI);
        // With nothing done yet to set it up, the NPC may not use Kilo Press.
        assertFalse(press.canNpcUse(kiro, player), "nothing to follow yet");
        kiro.getCooldowns().set(press.getCooldownId(), 1);
        assertFalse(ZeroWeightAbility.INSTANCE.canNpcUse(kiro, player), "only to set up Kilo Press");
        assertFalse(KiloJumpAbility.INSTANCE.canNpcUse(kiro, player));
        // With Kilo Jump on cooldown it rises with Zero Weight, then dives with Kilo Press and blasts the floor.
        kiro.getCooldowns().set(KiloJumpAbility.INSTANCE.getCooldownId(), 1000);
        game.tick(2);
        assertTrue(using(kiro, ZeroWeightAbility.INSTANCE));
        assertTrue(press.canNpcUse(kiro, player), "airborne after Zero Weight");
        // Up to 100 ticks until the floor under the NPC at (1, -1, 1) is blasted.
        for (int i = 0; i < 100 && !air(1, -1, 1); i++) game.tick(1);
        assertSame(press, kiro.getLastAbility());
        assertTrue(player.method_6032() < 20);
        // The NPC is removed so it plays no part in the rest.
        kiro.method_31472();

        // Back at the origin and still on a mended floor, nothing in the bubble's way: the blast pushed the
        // player, broke the floor, and blocks it threw may have landed on what is left of it.
        player.method_33574(class_243.field_1353);
        player.method_18799(class_243.field_1353);
        // A 7 by 7 floor around the origin is rebuilt at y -1 with the space above it cleared, so
        // the next NPCs stand on level, empty ground.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                world.method_8501(new class_2338(x, -1, z), class_2246.field_10225.method_9564());
                world.method_8501(new class_2338(x, 0, z), class_2246.field_10124.method_9564());
            }
        }
        PirateEntity sabi = npc(0, 0, FpItems.SABI_SABI_NO_MI);
        // The player holds no iron yet, so Rust Punch has nothing to work on.
        assertFalse(RustPunchAbility.INSTANCE.canNpcUse(sabi, player), "nothing of iron to rust");
        // An iron sword in the player's main hand gives it a target.
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8371));
        assertTrue(RustPunchAbility.INSTANCE.canNpcUse(sabi, player));
        // Within 22 ticks the NPC arms the punch, lands one hit and stops; the sword's 10 is half
        // the level.
        game.tick(22);
        assertFalse(using(sabi, RustPunchAbility.INSTANCE));
        assertEquals(10, player.method_6047().method_7919(), "its next hit rusted the sword");
        sabi.method_31472();

        // Nine blocks behind the player: within Soap Sheep's reach but past Golden Hour's 5.
        PirateEntity awa = npc(0, -9, FpItems.AWA_AWA_NO_MI);
        assertTrue(SoapSheepAbility.INSTANCE.canNpcUse(awa, player));
        assertFalse(GoldenHourAbility.INSTANCE.canNpcUse(awa, player), "beyond 5 blocks");
        // It charges Soap Sheep for 20 ticks, then the bubble flies to the player.
        game.tick(21);
        assertTrue(using(awa, SoapSheepAbility.INSTANCE));
        game.tick(1);
        assertFalse(using(awa, SoapSheepAbility.INSTANCE));
        // Five ticks for the bubble to cross the nine blocks; it gilds the player for 60, as it
        // gilded the pirate in the Soap Sheep test.
        game.tick(5);
        assertEquals(60, goldenHour(player));
    }
}
