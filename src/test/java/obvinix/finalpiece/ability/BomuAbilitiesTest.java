/*
 * Exercises the five Bomu Bomu fruit abilities end to end. Each test presses ability keys, ticks
 * the game, and then reads block states, entity health, cooldowns, the player's lock and the
 * client's ability state. Each test readies its abilities through the ready helper and places a
 * motionless pirate as the target. Ice blocks serve as markers, and when one turns to air it shows
 * where a blast reached. Expected health is written as the pirate's 20 health minus a fraction of
 * the devil fruit level, so any change to a damage formula shows up directly in the arithmetic.
 * The last test switches roles and checks how an NPC chooses among the same abilities.
 */
package obvinix.finalpiece.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3730;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

import obvinix.finalpiece.AbilityKeys;
import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.GameTest;
import obvinix.finalpiece.ability.fruit.bomu.BreezeBreathBombAbility;
import obvinix.finalpiece.ability.fruit.bomu.KickBombAbility;
import obvinix.finalpiece.ability.fruit.bomu.NoseFancyCannonAbility;
import obvinix.finalpiece.ability.fruit.bomu.NoseFancyDoubleCannonAbility;
import obvinix.finalpiece.ability.fruit.bomu.ZenshinKibakuAbility;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.camerashake.CameraShakeClient;
import obvinix.finalpiece.core.lock.LockSystem;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.ability.NoseFancyCannonEntity;
import obvinix.finalpiece.registry.entity.custom.npc.PirateEntity;

/** The Bomu Bomu fruit's abilities, used with their keys (devil fruit level 20) and by an NPC. */
class BomuAbilitiesTest extends GameTest {
    /**
     * The tests hold the singleton instances, so assertions compare against the very objects the
     * ability manager and lock system track.
     */
    private static final NoseFancyCannonAbility CANNON = NoseFancyCannonAbility.INSTANCE;
    private static final KickBombAbility KICK_BOMB = KickBombAbility.INSTANCE;
    private static final ZenshinKibakuAbility ZENSHIN_KIBAKU = ZenshinKibakuAbility.INSTANCE;
    private static final BreezeBreathBombAbility BREEZE = BreezeBreathBombAbility.INSTANCE;

    /**
     * Binds the actives to slot keys in the given order, with slot 0 first, then sets the devil
     * fruit level to 20, which every expected damage below is scaled from.
     */
    private void ready(ActiveAbility... actives) {
        AbilityKeys.ready(game, "bomu_bomu_no_mi", actives);
        game.command("/finalpiece update_data @s devilFruitLevel 20");
    }

    /** A pirate standing still with its feet at the position; it attacks the player. */
    private PirateEntity pirate(double x, double y, double z) {
        // Spawns at the block containing the point, then moves the pirate to the exact coordinates
        // so fractional positions such as z 1.5 hold.
        PirateEntity pirate = FpEntities.PIRATE.method_47821(world, class_2338.method_49638(new class_243(x, y, z)), class_3730.field_16469);
        pirate.method_33574(new class_243(x, y, z));
        // A zero base movement speed keeps the target from walking off the aim line between ticks.
        pirate.method_5996(class_5134.field_23719).setBaseValue(0);
        return pirate;
    }

    /**
     * Tests use the placed ice as a marker: it turning to air proves a blast broke blocks at that
     * spot.
     */
    private void ice(int x, int y, int z) {
        world.method_8501(new class_2338(x, y, z), class_2246.field_10225.method_9564());
    }

    /** Fills x -2 to 2, y 0 to 3 at z 2 with the block. */
    private void wall(class_2248 block) {
        // The NPC test calls this with ice to block sight at z 2 and again with air to clear it.
        for (int x = -2; x <= 2; x++) for (int y = 0; y <= 3; y++) world.method_8501(new class_2338(x, y, 2), block.method_9564());
    }

    private boolean isAir(int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26215();
    }

    /**
     * Searches a box reaching 50 blocks from the origin on each axis; an empty result means no
     * cannon is in flight.
     */
    private List<NoseFancyCannonEntity> cannons() {
        return world.method_8390(NoseFancyCannonEntity.class, new class_238(-50, -50, -50, 50, 50, 50), cannon -> true);
    }

    /**
     * This is the server's view of whether the ability is running, as opposed to the client state
     * read through ClientAbilityManager.
     */
    private boolean using(ActiveAbility ability) {
        return ServerAbilityManager.isUsing(game.player, ability);
    }

    @Test
    void noseFancyCannonFiresOnReleaseAndBlowsUpWhatItHitsWithTheHakiItWasFiredWith() {
        // Haki level 10 makes the expected damage show both levels added together.
        ready(CANNON, BusoshokuCoveringAbility.INSTANCE);
        game.command("/finalpiece update_data @s hakiLevel 10");
        PirateEntity pirate = pirate(0, 0, 8);
        ice(1, 3, 7);
        // Busoshoku covering, on before the shot.
        AbilityKeys.tap(game, AbilityKeys.slotKey(1));
        // Held for 3 ticks, the ability stays in its holding state and owns the player's lock, but
        // no projectile exists yet.
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(3);
        assertTrue(ClientAbilityManager.getAbilityStates().get(CANNON).isHolding());
        assertSame(CANNON, LockSystem.getLock(game.player).getAbility());
        assertTrue(cannons().isEmpty(), "holding only delays the shot");

        // Releasing the key fires the shot; two ticks later there is a cannon, the lock and client
        // state entry are gone and the client cooldown reads 200.
        game.key(AbilityKeys.slotKey(0), false);
        game.tick(2);
        NoseFancyCannonEntity cannon = cannons().getFirst();
        // The height 1.62 is the player's eye level, and z 1.25 is one step at the roughly 1.25
        // speed checked in the double cannon test.
        assertEquals(1.62, cannon.method_23318(), 1e-6, "flies from the eyes along the aim");
        assertEquals(1.25, cannon.method_23321(), 1e-6);
        assertNull(LockSystem.getLock(game.player));
        assertFalse(ClientAbilityManager.getAbilityStates().containsKey(CANNON));
        assertEquals(200, FinalPieceClient.getCooldowns().get(CANNON.getCooldownId()));

        game.tick(5);
        assertTrue(cannons().isEmpty());
        // Worked number: (20 + 10) * 0.2 = 6, so the pirate drops from 20 to 14.
        assertEquals(20 - (20 + 10) * 0.2f, pirate.method_6032(), 1e-4, "devil fruit and haki level, covered when fired");
        // The ice at (1, 3, 7) sits beside the pirate at z 8, so its removal shows the blast broke
        // blocks, not only damaged the entity.
        assertTrue(isAir(1, 3, 7), "the blast breaks the block beside the pirate");
    }

    @Test
    void noseFancyDoubleCannonFiresTwoDivergingCannons() {
        ready(NoseFancyDoubleCannonAbility.INSTANCE);
        PirateEntity pirate = pirate(0, 0, 4);
        // One tick after this short hold both cannons exist. Their velocities differ, and the
        // first one's speed is within 0.3 of 1.25.
        AbilityKeys.hold(game, 0, 1);
        game.tick(1);
        List<NoseFancyCannonEntity> cannons = cannons();
        assertEquals(2, cannons.size());
        assertNotEquals(cannons.get(0).method_18798(), cannons.get(1).method_18798());
        assertEquals(1.25, cannons.get(0).method_18798().method_1033(), 0.3);

        game.tick(5);
        assertTrue(cannons().isEmpty());
        // Worked number: 2 * 20 * 0.2 = 8, so 20 becomes 12.
        assertEquals(20 - 2 * 20 * 0.2f, pirate.method_6032(), 1e-4, "both cannons explode on the pirate");
    }

    @Test
    void kickBombBlowsUpTheNextDirectHitOrEndsCheaplyWhenPressedAgain() {
        ready(KICK_BOMB);
        // The pirate at z 1.5 is close enough for the direct attack below, and the ice at (0, 3,
        // 2) marks the kick's blast.
        PirateEntity pirate = pirate(0, 0, 1.5);
        ice(0, 3, 2);
        // Pressed again before a hit: ended with the short cooldown.
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertTrue(using(KICK_BOMB));
        assertFalse(LockSystem.hasLock(game.player), "it takes no lock");
        // A second tap before any hit ends the ability with a client cooldown of 20, against 300
        // after a real blast.
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertFalse(using(KICK_BOMB));
        assertEquals(20, FinalPieceClient.getCooldowns().get(KICK_BOMB.getCooldownId()));

        // Waiting out those 20 ticks lets the next tap start the ability again.
        game.tick(20);
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        game.player.attack(pirate);
        // The blast's own damage is no direct hit, so it does not set the kick off again.
        assertEquals(20 - 20 * 0.2f, pirate.method_6032(), 1e-4);
        assertTrue(isAir(0, 3, 2));
        // One tick after the hit the ability has ended on its own, and the long 300-tick cooldown
        // is on the client.
        game.tick(1);
        assertFalse(using(KICK_BOMB));
        assertEquals(300, FinalPieceClient.getCooldowns().get(KICK_BOMB.getCooldownId()));
    }

    @Test
    void zenshinKibakuBlowsUpAroundItsUserAfterThreeSecondsAndSparesItsNextFall() {
        ready(ZENSHIN_KIBAKU);
        // The pirate at z 4 is inside the blast, and the ice under the user's feet at (0, -1, 0)
        // shows that blocks around the user break.
        PirateEntity pirate = pirate(0, 0, 4);
        ice(0, -1, 0);
        // Released early: no blast, but the cooldown.
        AbilityKeys.hold(game, 0, 30);
        // Once the early release is processed, the ability is off, the cooldown is set and the
        // pirate is untouched.
        game.tick(2);
        assertFalse(using(ZENSHIN_KIBAKU));
        assertTrue(ZENSHIN_KIBAKU.hasCooldown(game.player));
        assertEquals(20, pirate.method_6032());
        // Clearing the cooldown from the aborted use lets the next press start the ability again.
        game.command("/finalpiece cooldowns clear @s");
        game.tick(1);

        game.key(AbilityKeys.slotKey(0), true);
        // Sixty ticks of holding are not yet enough; the blast comes on tick 61, three seconds at
        // 20 ticks a second.
        game.tick(60);
        assertEquals(20, pirate.method_6032());
        game.tick(1);
        // Worked number: 20 * 0.3 = 6, so the pirate is left at 14.
        assertEquals(20 - 20 * 0.3f, pirate.method_6032(), 1e-4);
        assertEquals(20, game.player.method_6032(), "the user is spared");
        assertTrue(isAir(0, -1, 0));
        // A nonzero camera shake offset shows the explosion shook the client's view.
        assertNotEquals(class_243.field_1353, CameraShakeClient.getOffset());
        game.key(AbilityKeys.slotKey(0), false);
        game.tick(1);
        assertFalse(using(ZENSHIN_KIBAKU));

        // Falling 10 blocks, ever faster, 9.57 of them before the landing step: the first landing does not hurt, the next one does.
        ice(30, -1, 0);
        // Two identical drops onto the ice at (30, -1, 0): each starts at y 10 moving down a block
        // a tick, and after 11 ticks the player rests at y 0.
        for (int fall = 0; fall < 2; fall++) {
            game.player.method_33574(new class_243(30.5, 10, 0.5));
            game.player.method_18799(new class_243(0, -1, 0));
            game.tick(11);
            assertEquals(0, game.player.method_23318());
        }
        // Only the second landing hurts: 10 blocks minus 3 free blocks gives 7 damage, taking 20
        // to 13.
        assertEquals(20 - (10 - 3), game.player.method_6032());
    }

    @Test
    void breezeBreathBombFliesOneSecondBlowingUpPirateOnceAndBlocksOnItsWay() {
        ready(BREEZE);
        // The pirate at z 8 is on the bomb's path. Ice at z 15 should break and ice at z 26 should
        // remain, which bounds the bomb's one-second flight.
        PirateEntity pirate = pirate(0, 0, 8);
        ice(0, 1, 15);
        ice(0, 1, 26);
        AbilityKeys.hold(game, 0, 2);
        // Thirty ticks outlasts the flight, so health and both ice blocks show the final result.
        game.tick(30);
        // Worked number: 20 * 0.25 = 5, leaving 15.
        assertEquals(20 - 20 * 0.25f, pirate.method_6032(), 1e-4, "hit once while it passes through");
        assertTrue(isAir(0, 1, 15));
        assertFalse(isAir(0, 1, 26), "gone before it gets there");
        assertTrue(BREEZE.hasCooldown(game.player));
    }

    @Test
    void anNpcPicksItsAbilityByDistanceAndSightAndFiresABreezeAfter20Ticks() {
        // The NPC stands at (0.5, 0, 0.5) and gets the Bomu fruit by command; the player is then
        // moved along z to test each range.
        PirateEntity npc = pirate(0.5, 0, 0.5);
        game.command("/finalpiece update_data @e devilFruit finalpiece:bomu_bomu_no_mi");
        List<ActiveAbility> abilities = List.of(CANNON, NoseFancyDoubleCannonAbility.INSTANCE, KICK_BOMB, ZENSHIN_KIBAKU, BREEZE);
        String allowed = "";
        // Builds one five-character group per distance, in the order of the list: "+" where
        // canNpcUse allows the ability and "-" where it doesn't, with a space after each group.
        for (double z : new double[] {3.5, 6.5, 10.5, 25.5}) {
            game.player.method_33574(new class_243(0.5, 0, z));
            for (ActiveAbility ability : abilities) allowed += ability.canNpcUse(npc, game.player) ? "+" : "-";
            allowed += " ";
        }
        // The ice wall at z 2 then hides the player, who stands 3 blocks away, for a fifth group.
        wall(class_2246.field_10225);
        game.player.method_33574(new class_243(0.5, 0, 3.5));
        for (ActiveAbility ability : abilities) allowed += ability.canNpcUse(npc, game.player) ? "+" : "-";
        // Worked example: at 3 blocks only kick bomb, zenshin kibaku and breeze are allowed; at 6
        // all but kick bomb; at 10 the two cannons and breeze; at 25 only the two cannons. Behind
        // the wall kick bomb turns to "-", giving "---++".
        assertEquals("--+++ ++-++ ++--+ ++--- ---++", allowed, "kick bomb needs sight");

        // With the others cooling down, the NPC holds the breeze 20 ticks, then the shot breaks the ice by the player.
        wall(class_2246.field_10124);
        game.player.method_33574(new class_243(0.5, 0, 6.5));
        ice(1, 2, 6);
        // Kick bomb is already out of range at 6 blocks, so cooling down these three leaves breeze
        // as the only pick.
        for (ActiveAbility ability : List.of(CANNON, NoseFancyDoubleCannonAbility.INSTANCE, ZENSHIN_KIBAKU)) ability.setCooldown(npc, 100);
        npc.setTarget(game.player);
        // A zero global cooldown lets the NPC act on the very next tick.
        npc.setGlobalCooldownTicks(0);
        game.tick(1);
        assertTrue(ServerAbilityManager.isUsing(npc, BREEZE));
        game.tick(20);
        // Twenty ticks later the breeze is still held and the ice beside the player is intact, so
        // nothing has fired yet.
        assertTrue(ServerAbilityManager.isUsing(npc, BREEZE));
        assertFalse(isAir(1, 2, 6));
        game.tick(2);
        // Two ticks on, the breeze has fired and its cooldown is set; three more ticks let the
        // bomb reach the ice at (1, 2, 6).
        assertFalse(ServerAbilityManager.isUsing(npc, BREEZE));
        assertTrue(BREEZE.hasCooldown(npc));
        game.tick(3);
        assertTrue(isAir(1, 2, 6));
    }
}
