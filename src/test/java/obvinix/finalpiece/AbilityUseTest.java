/*
 * Plays the ability system end to end in a single-player game. Keys are pressed and held tick by
 * tick on the client, then checked against the server's ability manager, lock system and cooldowns
 * and the client's ability states and cooldowns. Each test starts from a fresh world set up by
 * GameTest, and AbilityKeys gives the fruit, sends the chosen actives and turns combat mode on.
 * Tick counts are exact: a release or a self-cancel stops an ability one tick later, so each
 * asserted number depends on the order of key changes and ticks.
 */
package obvinix.finalpiece;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8111;
import net.minecraft.client.main.SinglePlayer;

import org.junit.jupiter.api.Test;

import obvinix.finalpiece.ability.fruit.hie.IceBallAbility;
import obvinix.finalpiece.ability.fruit.hie.IceCapsuleAbility;
import obvinix.finalpiece.ability.fruit.hie.IcePartisanAbility;
import obvinix.finalpiece.ability.fruit.hie.IceTimeAbility;
import obvinix.finalpiece.ability.fruit.hie.PheasantBeakAbility;
import obvinix.finalpiece.ability.fruit.kiro.KiloJumpAbility;
import obvinix.finalpiece.ability.fruit.kiro.ZeroWeightAbility;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.abilityentity.FpAbilityEntities;
import obvinix.finalpiece.core.abilityentity.FpAbilityEntity;
import obvinix.finalpiece.core.cooldown.Cooldowns;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.core.lock.LockSystem;
import obvinix.finalpiece.registry.payload.custom.c2s.ChosenAbilitiesC2sPayload;

/** Using a chosen ability with its key: the server's ability manager, locks, cooldowns, passives, pages. */
class AbilityUseTest extends GameTest {
    private static final ZeroWeightAbility ZERO_WEIGHT = ZeroWeightAbility.INSTANCE;
    private static final BusoshokuCoveringAbility COVERING = BusoshokuCoveringAbility.INSTANCE;

    /**
     * Asks the server-side manager, so it reflects the server's tick, not what the client shows.
     */
    private boolean using(ActiveAbility ability) {
        return ServerAbilityManager.isUsing(game.player, ability);
    }

    /**
     * The cast relies on every player being an FpCombatInfo. This is the server's copy, which
     * counts down apart from FinalPieceClient.getCooldowns().
     */
    private Cooldowns serverCooldowns() {
        return ((FpCombatInfo) game.player).getCooldowns();
    }

    @Test
    void holdingTheKeyRunsTheAbilityOnTheServerAndItsStateAndCooldownComeBack() {
        AbilityKeys.ready(game, "kiro_kiro_no_mi", ZERO_WEIGHT, KiloJumpAbility.INSTANCE);
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(5);
        // After five held ticks both the run tick and the hold tick read 5, so the press reached
        // the server on the first of them.
        AbilityContext ctx = ServerAbilityManager.getUsingAbilities(game.player).get(ZERO_WEIGHT);
        assertEquals(5, ctx.getTick());
        assertEquals(5, ctx.getHoldTick());
        assertSame(ZERO_WEIGHT, LockSystem.getLock(game.player).getAbility());
        assertTrue(ClientAbilityManager.getAbilityStates().get(ZERO_WEIGHT).isHolding());
        assertTrue(game.player.method_23318() > 2, "Zero Weight lifts the player");

        // Released: still in use for the tick that cancels it, then stopped with its cooldown.
        game.key(AbilityKeys.slotKey(0), false);
        // On the first tick after release the client state drops its holding flag while the server
        // still runs the ability.
        game.tick(1);
        assertFalse(ClientAbilityManager.getAbilityStates().get(ZERO_WEIGHT).isHolding());
        game.tick(1);
        assertFalse(using(ZERO_WEIGHT));
        assertNull(LockSystem.getLock(game.player));
        assertFalse(ClientAbilityManager.getAbilityStates().containsKey(ZERO_WEIGHT));
        String cooldown = ZERO_WEIGHT.getCooldownId();
        // The client keeps the value as sent, 200, while the server's copy has already ticked once
        // to 199.
        assertEquals(200, FinalPieceClient.getCooldowns().get(cooldown));
        assertEquals(199, serverCooldowns().get(cooldown));

        // hold presses for one tick and releases; the cooldown from the first run refuses the
        // start.
        AbilityKeys.hold(game, 0, 1);
        assertFalse(using(ZERO_WEIGHT), "on cooldown");
        // The server had 199 left; hold's one tick plus these 199 make 200, enough for both the
        // server copy and the client's 200 to run out.
        game.tick(199);
        assertFalse(serverCooldowns().has(cooldown));
        assertFalse(FinalPieceClient.getCooldowns().has(cooldown));
        AbilityKeys.hold(game, 0, 1);
        assertTrue(using(ZERO_WEIGHT));
        // Two ticks: the one that carries the release and the one that stops the ability, as after
        // the first run.
        game.tick(2);
        assertFalse(using(ZERO_WEIGHT));
    }

    @Test
    void anAbilityRunningWhenTheWorldStopsLeavesNothingBehindInTheNextWorld() {
        AbilityKeys.ready(game, "kiro_kiro_no_mi", ZERO_WEIGHT);
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(2);
        // The old player object is kept so its lock can be checked once the world has been
        // replaced.
        class_3222 player = game.player;
        game.stop();
        // Released while out of any world: the client keeps ticking, with nothing to send it to.
        game.key(AbilityKeys.slotKey(0), false);
        // The release is ticked through with no world; the checks in the next world show nothing
        // of it arrives there.
        game.client.tick();

        // Zero Weight would stop by itself after 20 ticks: in the next world nothing of it is left.
        game = new SinglePlayer(dir.resolve("world"));
        assertFalse(LockSystem.hasLock(player));
        // 30 ticks is past Zero Weight's 20, so a run carried over would have ended and left a
        // cooldown by now.
        game.tick(30);
        assertTrue(FinalPieceClient.getCooldowns().getMap().isEmpty());
        // Fruit, actives and combat mode are readied again for the hold; the 200 shows the ability
        // runs and stops normally in the new world.
        AbilityKeys.ready(game, "kiro_kiro_no_mi", ZERO_WEIGHT);
        AbilityKeys.hold(game, 0, 2);
        game.tick(2);
        assertEquals(200, FinalPieceClient.getCooldowns().get(ZERO_WEIGHT.getCooldownId()));
    }

    @Test
    void abilityEntitiesMaySpawnOthersWhileTickedAndEndWithTheirWorld() {
        // Each Spawning adds itself on construction, so a list index is its spawn order, and
        // getTick can still be read after the world ends.
        List<FpAbilityEntity> spawned = new ArrayList<>();
        class_3218 overworld = world;
        class_3222 player = game.player;
        class Spawning extends FpAbilityEntity {
            Spawning() {
                super(overworld, player);
                setVelocity(new class_243(0, 1, 0));
                spawned.add(this);
            }

            @Override
            public void onTick() {
                // The first two spawn one each at their first tick.
                if (getTick() == 0 && spawned.indexOf(this) < 2) FpAbilityEntities.spawnEntity(new Spawning());
            }
        }
        // Two start at indices 0 and 1. On the first tick each spawns one (indices 2 and 3) while
        // being ticked. The new ones start ticking only on the next tick, and an index of 2 or
        // more keeps them from spawning, so after two ticks the list holds four with ticks 2, 2,
        // 1, 1.
        FpAbilityEntities.spawnEntity(new Spawning());
        FpAbilityEntities.spawnEntity(new Spawning());
        game.tick(2);
        assertEquals(List.of(2, 2, 1, 1), spawned.stream().map(FpAbilityEntity::getTick).toList());

        game.stop();
        game = new SinglePlayer(dir.resolve("world"));
        game.tick(1);
        // The first entity still reads 2 after a tick in the new world, so it was not carried over
        // and ticked there.
        assertEquals(2, spawned.getFirst().getTick());
    }

    @Test
    void aLockKeepsOtherAbilitiesOutAndBypassSkipsCooldowns() {
        AbilityKeys.ready(game, "kiro_kiro_no_mi", ZERO_WEIGHT, COVERING);
        game.key(AbilityKeys.slotKey(0), true);
        // One held tick gives Zero Weight the lock before slot 1 is tapped.
        game.tick(1);
        AbilityKeys.tap(game, AbilityKeys.slotKey(1));
        assertFalse(using(COVERING), "Zero Weight's lock blocks the covering");
        game.key(AbilityKeys.slotKey(0), false);
        // Two ticks after release: the release tick and the stopping tick, after which the lock is
        // gone.
        game.tick(2);
        assertFalse(LockSystem.hasLock(game.player));

        // Without the lock the covering starts, and it takes none of its own.
        AbilityKeys.tap(game, AbilityKeys.slotKey(1));
        assertTrue(using(COVERING));
        assertFalse(LockSystem.hasLock(game.player));

        // Bypass clears Zero Weight's cooldown and records no new ones.
        game.command("/finalpiece cooldowns set_bypass @s true");
        // With the covering running, a second tap ends it.
        AbilityKeys.tap(game, AbilityKeys.slotKey(1));
        assertFalse(using(COVERING));
        // Zero Weight starts although the run above left its cooldown, which bypass removed.
        AbilityKeys.hold(game, 0, 1);
        assertTrue(using(ZERO_WEIGHT));
        game.tick(2);
        assertFalse(using(ZERO_WEIGHT));
        assertTrue(serverCooldowns().getMap().isEmpty());
        assertTrue(FinalPieceClient.getCooldowns().getMap().isEmpty());
    }

    @Test
    void anAbilityStopsWhenCanceledUnchosenOrItsUserDies() {
        AbilityKeys.ready(game, "kiro_kiro_no_mi", ZERO_WEIGHT, KiloJumpAbility.INSTANCE);
        // Bypass lets Zero Weight start again at each press below without waiting out its
        // cooldown.
        game.command("/finalpiece cooldowns set_bypass @s true");
        // Zero Weight cancels itself after 20 ticks although its key is still held.
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(21);
        assertTrue(using(ZERO_WEIGHT));
        // The 22nd tick is the first without it: one tick after its 20, like the tick a release
        // takes.
        game.tick(1);
        assertFalse(using(ZERO_WEIGHT));
        game.key(AbilityKeys.slotKey(0), false);
        // Releasing and ticking makes the next press a fresh one.
        game.tick(1);

        game.key(AbilityKeys.slotKey(0), true);
        game.tick(2);
        // choose sends only Kilo Jump, keeping the enabled passives, so the running Zero Weight is
        // no longer chosen and stops on both sides within a tick.
        AbilityKeys.choose(KiloJumpAbility.INSTANCE);
        game.tick(1);
        assertFalse(using(ZERO_WEIGHT));
        assertFalse(ClientAbilityManager.getAbilityStates().containsKey(ZERO_WEIGHT));
        game.key(AbilityKeys.slotKey(0), false);
        game.tick(1);

        AbilityKeys.choose(ZERO_WEIGHT);
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(2);
        assertTrue(using(ZERO_WEIGHT));
        // Killing the player while Zero Weight runs must stop it and free its lock within a tick.
        game.player.method_5768(game.server.method_30002());
        game.tick(1);
        assertFalse(using(ZERO_WEIGHT));
        assertFalse(LockSystem.hasLock(game.player));
        game.key(AbilityKeys.slotKey(0), false);
        game.tick(1);
    }

    @Test
    void passivesRefuseDamageUnlessWaterWeaknessBlocksThemAndTheKeys() {
        AbilityKeys.ready(game, "yuki_yuki_no_mi", COVERING);
        class_3218 world = game.server.method_30002();
        // The same damage type key that DataGenerationTest shows is not in BYPASS_LOGIA, so the
        // fruit's protection applies to it.
        class_1282 hit = new class_1282(world.method_30349().method_66874(class_8111.field_42348));
        float health = game.player.method_6032();
        // A false return with health unchanged means the hit was refused, not reduced.
        assertFalse(game.player.method_64397(world, hit, 4), "the logia protection refuses the hit");
        assertEquals(health, game.player.method_6032());

        // Water at the player's own block position; one tick lets the weakness take effect before
        // the second hit.
        world.method_8501(game.player.method_24515(), class_2246.field_10382.method_9564());
        game.tick(1);
        assertTrue(game.player.method_64397(world, hit, 4));
        assertEquals(health - 4, game.player.method_6032());
        // Water also blocks the keys: the tap does not start the covering.
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertFalse(using(COVERING));
    }

    @Test
    void pagesShiftTheKeysAndOnlyEnabledPassivesTick() {
        // Six actives across five keys: page 0 holds the first five (Z to B), page 1 only the
        // covering, so the highest page is 1.
        AbilityKeys.ready(game, "hie_hie_no_mi", IcePartisanAbility.INSTANCE, IceCapsuleAbility.INSTANCE,
                IceBallAbility.INSTANCE, PheasantBeakAbility.INSTANCE, IceTimeAbility.INSTANCE, COVERING);
        assertEquals(1, FinalPieceClient.getMaxPage());
        AbilityKeys.tap(game, "key.finalpiece.next_page");
        assertEquals(1, FinalPieceClient.getPage());
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertTrue(using(COVERING), "Z on the second page is the sixth chosen ability");
        // The covering toggles, so a second tap on the same page ends it.
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertFalse(using(COVERING));
        // From the last page next_page wraps to 0, and previous_page from 0 wraps back to 1.
        AbilityKeys.tap(game, "key.finalpiece.next_page");
        assertEquals(0, FinalPieceClient.getPage());
        AbilityKeys.tap(game, "key.finalpiece.previous_page");
        assertEquals(1, FinalPieceClient.getPage());

        // Ice Walk freezes water near the player while enabled, and not once Apply turns it off.
        class_3218 world = game.server.method_30002();
        // The block one step along +x beside the player.
        class_2338 pos = game.player.method_24515().method_10069(1, 0, 0);
        world.method_8501(pos, class_2246.field_10382.method_9564());
        game.tick(1);
        assertSame(class_2246.field_10110, world.method_8320(pos).method_26204());
        // Sent directly, since AbilityKeys.choose would keep the enabled passives; the empty list
        // turns Ice Walk off.
        ClientPlayNetworking.send(new ChosenAbilitiesC2sPayload(List.of(COVERING), List.of()));
        world.method_8501(pos, class_2246.field_10382.method_9564());
        game.tick(1);
        // The water placed again stays water, so the disabled passive no longer ticks.
        assertSame(class_2246.field_10382, world.method_8320(pos).method_26204());
    }
}
