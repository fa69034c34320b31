/*
 * Exercises the seven Gasu Gasu fruit abilities and the fruit's logia protection. The player
 * presses slot keys, the game is ticked, and the tests read target health, the gas effect's level,
 * duration and owner, locks, overlays, body size, flight flags, and cooldowns on both server and
 * client. A start hook sets the player's devil fruit level to 20 before every test, so expected
 * damage appears as a fraction of 20. Targets are pirates with zero movement speed, spawned on a
 * column ahead of the player. The final tests cover hits on the Gasu user and on another logia,
 * and the rules an NPC follows when choosing a Gasu ability.
 */
package obvinix.finalpiece.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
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
import obvinix.finalpiece.ability.fruit.gasu.FloatingGasAbility;
import obvinix.finalpiece.ability.fruit.gasu.GasRobeAbility;
import obvinix.finalpiece.ability.fruit.gasu.GastanetAbility;
import obvinix.finalpiece.ability.fruit.gasu.GastilleAbility;
import obvinix.finalpiece.ability.fruit.gasu.KarakuniAbility;
import obvinix.finalpiece.ability.fruit.gasu.MiokGasAbility;
import obvinix.finalpiece.ability.fruit.gasu.ShinokuniAbility;
import obvinix.finalpiece.core.OwnedEffectInstance;
import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.core.lock.LockSystem;
import obvinix.finalpiece.core.overlay.FpOverlaysClient;
import obvinix.finalpiece.core.overlay.FpOverlaysServer;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.npc.PirateEntity;
import obvinix.finalpiece.registry.entity.custom.ability.GastilleEntity;
import obvinix.finalpiece.registry.item.FpItems;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffects;
import obvinix.finalpiece.registry.statuseffect.custom.GasStatusEffect;

/** The Gasu Gasu fruit's abilities, used with their keys by the player (devil fruit level 20) and by an NPC. */
class GasuAbilitiesTest extends GameTest {
    /**
     * Running before each test gives the player level 20, so every damage figure below scales from
     * 20.
     */
    @BeforeEach
    void start() {
        game.command("/finalpiece update_data @s devilFruitLevel 20");
    }

    /**
     * The level is already set in the start hook, so this only binds the actives to slots in
     * order.
     */
    private void ready(ActiveAbility... actives) {
        AbilityKeys.ready(game, "gasu_gasu_no_mi", actives);
    }

    private boolean using(class_1309 user, ActiveAbility ability) {
        return ServerAbilityManager.isUsing(user, ability);
    }

    /** A pirate standing still on the block column x, z (the player stands at 0, 0, 0 looking along +z). */
    private PirateEntity pirate(int x, int z) {
        // The pirate spawns at y 0 on the chosen column; zero base movement speed keeps it in
        // place.
        PirateEntity pirate = FpEntities.PIRATE.method_47821(world, new class_2338(x, 0, z), class_3730.field_16469);
        pirate.method_5996(class_5134.field_23719).setBaseValue(0);
        return pirate;
    }

    /**
     * Returns the position so a test can later check whether the block turned to air or stayed.
     */
    private class_2338 set(int x, int y, int z, class_2248 block) {
        class_2338 pos = new class_2338(x, y, z);
        world.method_8501(pos, block.method_9564());
        return pos;
    }

    /**
     * Gives the gas effect's amplifier, or -1 when the entity has none, so "not gassed" can be
     * asserted as a number.
     */
    private int gasLevel(class_1309 entity) {
        class_1293 gas = entity.method_6112(FpStatusEffects.GAS);
        return gas == null ? -1 : gas.method_5578();
    }

    /**
     * Reads the player's server-side combat info, whose count can differ by a tick from the client
     * copy read through FinalPieceClient.
     */
    private int serverCooldown(ActiveAbility ability) {
        return ((FpCombatInfo) game.player).getCooldowns().get(ability.getCooldownId());
    }

    @Test
    void gasRobeChargesThenShootsACloudThatHurtsAndGasesWhatItMeets() {
        var robe = GasRobeAbility.INSTANCE;
        ready(robe);
        PirateEntity target = pirate(0, 9);
        // Holding for 3 ticks only charges: the robe owns the lock and the client state is
        // holding.
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(3);
        assertSame(robe, LockSystem.getLock(game.player).getAbility());
        assertTrue(ClientAbilityManager.getAbilityStates().get(robe).isHolding());

        // Released: the cloud starts a block ahead of the eyes and moves 2 blocks a tick.
        game.key(AbilityKeys.slotKey(0), false);
        // The target at z 9 is untouched for 4 ticks after the release and hit on the fifth.
        game.tick(4);
        assertEquals(20, target.method_6032());
        game.tick(1);
        // Worked number: 0.3 * 20 = 6 damage, leaving 14.
        assertEquals(14, target.method_6032(), "0.3 of the devil fruit level");
        OwnedEffectInstance gas = (OwnedEffectInstance) target.method_6112(FpStatusEffects.GAS);
        // The gas is owned by the player, at amplifier 1 for 20 ticks.
        assertSame(game.player, gas.getOwner());
        assertEquals(1, gas.method_5578());
        assertEquals(20, gas.method_5584(), "1 damage (0.05 of the level) at 1 a second");
        assertFalse(LockSystem.hasLock(game.player));
        // At this point the server reads 196 and the client 197.
        assertEquals(196, serverCooldown(robe));
        assertEquals(197, FinalPieceClient.getCooldowns().get(robe.getCooldownId()));
    }

    @Test
    void gastanetBlowsUpWhereTheAimMeetsATarget() {
        ready(GastanetAbility.INSTANCE);
        PirateEntity target = pirate(0, 8);
        // Ice and a portal block sit side by side at y 3 above the target; the blast must clear
        // the ice and leave the portal.
        class_2338 ice = set(0, 3, 8, class_2246.field_10225);
        class_2338 portal = set(1, 3, 8, class_2246.field_10316);
        AbilityKeys.hold(game, 0, 2);
        game.tick(1);
        // Worked number: 0.25 * 20 = 5, leaving 15.
        assertEquals(15, target.method_6032(), "0.25 of the devil fruit level");
        assertTrue(world.method_8320(ice).method_26215());
        assertSame(class_2246.field_10316, world.method_8320(portal).method_26204(), "never broken");
        game.tick(1);
        // One tick later the server cooldown reads 399.
        assertEquals(399, serverCooldown(GastanetAbility.INSTANCE));
    }

    @Test
    void miokGasSetsOffAFieryBlastWhereTheAimMeetsABlock() {
        ready(MiokGasAbility.INSTANCE);
        // The aim meets the ice at z 15. The target stands beside it at (2, 14), so it is caught
        // by the blast without being aimed at.
        class_2338 wall = set(0, 1, 15, class_2246.field_10225);
        PirateEntity target = pirate(2, 14);
        AbilityKeys.hold(game, 0, 2);
        game.tick(1);
        assertTrue(world.method_8320(wall).method_26215());
        assertEquals(15, target.method_6032(), "0.25 of the devil fruit level");
        // The target is left with 60 fire ticks, showing the blast set it on fire.
        assertEquals(60, target.method_20802());
        game.tick(1);
        assertFalse(using(game.player, MiokGasAbility.INSTANCE));
    }

    @Test
    void gastilleFliesFromTheEyesAndExplodesWithFireOnItsTarget() {
        ready(GastilleAbility.INSTANCE);
        PirateEntity target = pirate(0, 8);
        AbilityKeys.hold(game, 0, 2);
        game.tick(1);
        // Searches 20 blocks around the player's box; exactly one gastille must exist, owned by
        // the player and starting at its eye position.
        List<GastilleEntity> shot = world.method_8390(GastilleEntity.class, game.player.method_5829().method_1014(20), e -> true);
        assertEquals(1, shot.size());
        GastilleEntity gastille = shot.get(0);
        assertSame(game.player, gastille.getUser());
        assertEquals(game.player.method_33571(), gastille.getOriginalPos(0));
        game.tick(1);
        // One tick later it is 2.5 blocks from its start, its distance per tick.
        assertEquals(2.5, gastille.method_19538().method_1022(gastille.getOriginalPos(0)), 1e-9);
        game.tick(3);
        // Worked number: 0.3 * 20 = 6, leaving 14, with more than 90 fire ticks.
        assertEquals(14, target.method_6032(), "0.3 of the devil fruit level");
        assertTrue(target.method_20802() > 90);
        // Thirty-six more ticks take it past its 40-tick life, after which it is removed.
        game.tick(36);
        assertTrue(gastille.method_31481(), "gone after 40 ticks");
    }

    @Test
    void karakuniGasesAndSmothersEverythingAroundItsHolder() {
        ready(KarakuniAbility.INSTANCE);
        // The near pirate at z 9 is inside the 10-block box and the far one at z 12 is outside.
        // The fire block at (3, 0, 3) and the player's own 100 fire ticks test the smothering.
        PirateEntity near = pirate(0, 9);
        PirateEntity far = pirate(0, 12);
        class_2338 fire = set(3, 0, 3, class_2246.field_10036);
        game.player.method_20803(100);
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(2);
        assertSame(KarakuniAbility.INSTANCE, LockSystem.getLock(game.player).getAbility());
        assertEquals(1, gasLevel(near));
        // After 2 ticks of holding, the near pirate has gas level 1, slowness at amplifier 2 and
        // blindness.
        assertEquals(2, near.method_6112(class_1294.field_5909).method_5578());
        assertNotNull(near.method_6112(class_1294.field_5919));
        assertEquals(-1, gasLevel(far), "outside the 10 block box");
        assertEquals(0, game.player.method_20802());
        // Both the burning player and the fire block have been put out.
        assertTrue(world.method_8320(fire).method_26215());

        game.key(AbilityKeys.slotKey(0), false);
        game.tick(2);
        assertFalse(using(game.player, KarakuniAbility.INSTANCE));
        // Two ticks after the release the server cooldown reads 599.
        assertEquals(599, serverCooldown(KarakuniAbility.INSTANCE));
    }

    @Test
    void shinokuniTransformsTheUserGasesAroundItAndStrengthensKarakuni() {
        var shinokuni = ShinokuniAbility.INSTANCE;
        ready(shinokuni, KarakuniAbility.INSTANCE);
        // The near pirate at z 2 is within the first pulse; the far one at z 15 is reached only by
        // the strengthened Karakuni.
        PirateEntity near = pirate(0, 2);
        PirateEntity far = pirate(0, 15);
        // Another transform on the user keeps it from starting.
        FpOverlaysServer.addOverlay(game.player, ShinokuniAbility.Overlay.INSTANCE);
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertFalse(using(game.player, shinokuni));
        FpOverlaysServer.removeOverlay(game.player, ShinokuniAbility.Overlay.INSTANCE);

        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertTrue(using(game.player, shinokuni));
        // The transform takes no lock, and the same overlay appears on both server and client.
        assertFalse(LockSystem.hasLock(game.player));
        assertSame(ShinokuniAbility.Overlay.INSTANCE, FpOverlaysServer.getTransformOverlay(game.player));
        assertSame(ShinokuniAbility.Overlay.INSTANCE, FpOverlaysClient.getTransformOverlay(game.client.field_1724));
        // Worked numbers: 0.6 * 4.5 = 2.7 wide and 1.8 * 2.5 = 4.5 tall.
        assertEquals(0.6f * 4.5f, game.player.method_17681(), 1e-6);
        assertEquals(1.8f * 2.5f, game.player.method_17682(), 1e-6);
        assertEquals(3, gasLevel(near), "the pulse reaches a block past the grown box");
        assertEquals(-1, gasLevel(far));

        // Karakuni, still usable, reaches twice as far with level 3 gas.
        AbilityKeys.hold(game, 1, 2);
        // The far pirate at z 15, which the pulse missed, now has level 3 gas.
        assertEquals(3, gasLevel(far));
        game.tick(2);

        // A second press ends it: the overlay is gone on both sides, the size is back.
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertFalse(using(game.player, shinokuni));
        assertNull(FpOverlaysServer.getTransformOverlay(game.player));
        assertNull(FpOverlaysClient.getTransformOverlay(game.client.field_1724));
        assertEquals(1.8f, game.player.method_17682(), 1e-6);
        // The client shows the 900-tick cooldown once the transform ends.
        assertEquals(900, FinalPieceClient.getCooldowns().get(shinokuni.getCooldownId()));
    }

    @Test
    void floatingGasLiftsTheUserIntoFlightUntilPressedAgain() {
        ready(FloatingGasAbility.INSTANCE);
        set(0, -1, 0, class_2246.field_10225);
        // The ice under the feet lets the player settle on the ground before the tap.
        game.tick(1);
        assertTrue(game.player.method_24828());
        // The tap launches the player above y 0.5, allows flight on the server and sets the client
        // player flying.
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertTrue(using(game.player, FloatingGasAbility.INSTANCE));
        assertTrue(game.player.method_23318() > 0.5, "launched off the ground");
        assertTrue(game.player.method_31549().field_7478);
        assertTrue(game.client.field_1724.method_31549().field_7479);

        // A second tap turns both flags off and leaves 199 on the server cooldown.
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertFalse(using(game.player, FloatingGasAbility.INSTANCE));
        assertFalse(game.player.method_31549().field_7478);
        assertFalse(game.client.field_1724.method_31549().field_7479);
        assertEquals(199, serverCooldown(FloatingGasAbility.INSTANCE));
    }

    @Test
    void theLogiaProtectionRefusesHitsAndGasSparesItsUserButNotOtherLogias() {
        ready(GasRobeAbility.INSTANCE);
        PirateEntity attacker = pirate(5, 5);
        // A damage source of that registry type, caused by the attacker; the damage call returns
        // false and health stays at 20.
        class_1282 punch = new class_1282(world.method_30349().method_66874(class_8111.field_42348), attacker);
        assertFalse(game.player.method_64397(world, punch, 4));
        assertEquals(20, game.player.method_6032());
        // Gas applied by the attacker to the Gasu user leaves no gas effect on it.
        GasStatusEffect.apply(attacker, game.player, 4, 2);
        assertEquals(-1, gasLevel(game.player));

        // A hie pirate takes nothing from the cloud itself, but its gas gets through.
        PirateEntity logia = pirate(0, 9);
        // The Hie fruit plus a combat info refresh makes the pirate a logia user too.
        logia.getFpData().setDevilFruit(FpItems.HIE_HIE_NO_MI);
        logia.refreshCombatInfo();
        // No ice of its own (partisans it would throw at the player) may come between it and the cloud.
        logia.getChosenActives().clear();
        AbilityKeys.hold(game, 0, 1);
        // Five ticks let the cloud pass: health is still 20 but gas level 1 is set, and after 20
        // more ticks the gas has dealt its 1 damage.
        game.tick(5);
        assertEquals(20, logia.method_6032());
        assertEquals(1, gasLevel(logia));
        game.tick(20);
        assertEquals(19, logia.method_6032());
    }

    @Test
    void anNpcWithTheFruitUsesWhatItsTargetAndHealthAllow() {
        // The NPC stands at z 5 and the player at the origin, 5 blocks apart.
        PirateEntity npc = pirate(0, 5);
        npc.getFpData().setDevilFruit(FpItems.GASU_GASU_NO_MI);
        npc.refreshCombatInfo();
        var player = game.player;
        assertTrue(GasRobeAbility.INSTANCE.canNpcUse(npc, player));
        assertTrue(GastanetAbility.INSTANCE.canNpcUse(npc, player));
        assertFalse(ShinokuniAbility.INSTANCE.canNpcUse(npc, player), "not below half health");
        assertFalse(FloatingGasAbility.INSTANCE.canNpcUse(npc, player));
        assertFalse(FloatingGasAbility.INSTANCE.canUse(npc), "players only");
        assertFalse(KarakuniAbility.INSTANCE.isPrioritizedForNpc(npc, player));

        set(0, 1, 3, class_2246.field_10225);
        assertFalse(GasRobeAbility.INSTANCE.canNpcUse(npc, player), "a wall hides the target");
        assertTrue(KarakuniAbility.INSTANCE.canNpcUse(npc, player), "needs no sight");
        world.method_8501(new class_2338(0, 1, 3), class_2246.field_10124.method_9564());
        // At z 20 the player is 15 blocks away: beyond Gastanet's 10 and Karakuni's reach, but
        // within Miok Gas's 20.
        player.method_33574(new class_243(0, 0, 20));
        assertFalse(GastanetAbility.INSTANCE.canNpcUse(npc, player), "beyond 10 blocks");
        assertFalse(KarakuniAbility.INSTANCE.canNpcUse(npc, player));
        assertTrue(MiokGasAbility.INSTANCE.canNpcUse(npc, player), "within 20 blocks");
        // Nine health is below half of 20, so Shinokuni becomes allowed.
        npc.method_6033(9);
        assertTrue(ShinokuniAbility.INSTANCE.canNpcUse(npc, player));

        // On fire and near its target, it picks Karakuni first and gases the player.
        npc.method_6033(20);
        player.method_33574(class_243.field_1353);
        npc.method_20803(1000);
        // Ticks at most 200 times until the NPC picks a target.
        for (int i = 0; i < 200 && npc.method_5968() == null; i++) game.tick(1);
        assertTrue(using(npc, KarakuniAbility.INSTANCE));
        game.tick(1);
        // One tick into Karakuni the NPC's fire is out and the player's gas is owned by the NPC.
        assertEquals(0, npc.method_20802());
        assertSame(npc, ((OwnedEffectInstance) player.method_6112(FpStatusEffects.GAS)).getOwner());
        // Removing the NPC from the world also ends its running ability.
        npc.method_31472();
        game.tick(1);
        assertFalse(using(npc, KarakuniAbility.INSTANCE));
    }
}
