/*
 * Drives each Zushi Zushi ability through its slot key in a running game and checks what it does
 * to still pirate targets, placed blocks, the player's lock, client ability states and cooldowns.
 * It then checks the NPC range and sight rules, and an NPC's own use of Armageddon. Each test
 * readies one ability in slot 0, then advances the game a set number of ticks, so the tick counts
 * fix which phase each assertion lands in. start gives every test devil fruit level 10, which all
 * damage figures derive from, and the same spot and facing, which every target position is
 * measured from.
 */
package obvinix.finalpiece.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3730;
import net.minecraft.class_5134;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import obvinix.finalpiece.AbilityKeys;
import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.GameTest;
import obvinix.finalpiece.ability.fruit.zushi.ArmageddonAbility;
import obvinix.finalpiece.ability.fruit.zushi.GravitoAbility;
import obvinix.finalpiece.ability.fruit.zushi.JikoguTabiAbility;
import obvinix.finalpiece.ability.fruit.zushi.MeteorAbility;
import obvinix.finalpiece.ability.fruit.zushi.MokoAbility;
import obvinix.finalpiece.ability.fruit.zushi.RavingFireFestivalAbility;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.lock.LockSystem;
import obvinix.finalpiece.core.overlay.FpOverlaysClient;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.ability.ArmageddonEntity;
import obvinix.finalpiece.registry.entity.custom.ability.MeteorEntity;
import obvinix.finalpiece.registry.entity.custom.npc.PirateEntity;
import obvinix.finalpiece.registry.item.FpItems;

/** The Zushi Zushi fruit's abilities, used with their keys by the player and by an NPC with the fruit. */
class ZushiAbilitiesTest extends GameTest {
    /**
     * Fruit id handed to AbilityKeys.ready together with each ability.
     */
    private static final String FRUIT = "zushi_zushi_no_mi";
    private static final GravitoAbility GRAVITO = GravitoAbility.INSTANCE;
    private static final MokoAbility MOKO = MokoAbility.INSTANCE;
    private static final JikoguTabiAbility JIKOGU_TABI = JikoguTabiAbility.INSTANCE;
    private static final MeteorAbility METEOR = MeteorAbility.INSTANCE;
    private static final ArmageddonAbility ARMAGEDDON = ArmageddonAbility.INSTANCE;
    private static final RavingFireFestivalAbility FESTIVAL = RavingFireFestivalAbility.INSTANCE;
    /**
     * A 1000-block cube around the origin, used to list every meteor or rock entity by class;
     * anything spawned outside it would be missed.
     */
    private static final class_238 EVERYWHERE = new class_238(-500, -500, -500, 500, 500, 500);

    @BeforeEach
    void start() {
        // Damage scales with the devil fruit stat: 10 gives 0.3 * 10 = 3 for Moko, for example.
        game.command("/finalpiece update_data @s devilFruitLevel 10");
        // Centre of the origin block with rotation (0, 0), so targets placed at x 0.5 and growing
        // z stand straight ahead of the user.
        game.player.method_33574(new class_243(0.5, 0, 0.5));
        game.player.setRotation(0, 0);
    }

    @AfterEach
    void stop() {
        // Releases slot 0 after each test, so a test that fails mid-hold does not leave the key
        // down for the next one.
        game.key(AbilityKeys.slotKey(0), false);
    }

    /**
     * Asks the server side, unlike the ClientAbilityManager states checked elsewhere.
     */
    private boolean using(ActiveAbility ability) {
        return ServerAbilityManager.isUsing(game.player, ability);
    }

    /** A pirate that stands still (no movement speed) at the position, with 20 health. */
    private PirateEntity target(double x, double y, double z) {
        PirateEntity pirate = FpEntities.PIRATE.method_47821(world, new class_2338(0, 0, 0), class_3730.field_16469);
        // With this base value at 0 the pirate cannot walk, so its later position and velocity
        // come from the abilities alone.
        pirate.method_5996(class_5134.field_23719).setBaseValue(0);
        pirate.method_33574(new class_243(x, y, z));
        return pirate;
    }

    private void block(int x, int y, int z) {
        // The same block state Armageddon's test expects a torn rock to carry.
        world.method_8501(new class_2338(x, y, z), class_2246.field_10225.method_9564());
    }

    private boolean isBlock(int x, int y, int z) {
        // True for any non-air state, so it checks whether a placed block survived or was broken.
        return !world.method_8320(new class_2338(x, y, z)).method_26215();
    }

    /** Packed ice on the layer y, from -radius to radius around the origin. */
    private void floor(int radius, int y) {
        // Covers a square of side 2 * radius + 1: radius 21 gives 43 by 43 blocks.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) block(x, y, z);
        }
    }

    private void sword() {
        // Gravito and Jikogu Tabi need a sword in hand to start.
        game.player.method_6122(class_1268.field_5808, FpItems.KATANA.method_7854());
    }

    @Test
    void gravitoPushesTargetsAlongTheStartingAimWhileHeldWithASword() {
        AbilityKeys.ready(game, FRUIT, GRAVITO);
        PirateEntity pirate = target(0.5, 0, 4.5);
        // A first hold without a sword, which must not start the ability.
        AbilityKeys.hold(game, 0, 1);
        game.tick(1);
        assertFalse(using(GRAVITO), "needs a sword");

        sword();
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(3);
        // After 3 held ticks the client holds the state and the player is locked to Gravito.
        assertTrue(ClientAbilityManager.getAbilityStates().get(GRAVITO).isHolding());
        assertSame(GRAVITO, LockSystem.getLock(game.player).getAbility());
        // Turning around does not steer the push: it keeps the direction faced at the start.
        game.player.setRotation(90, 0);
        game.tick(4);
        class_243 velocity = pirate.method_18798();
        // Velocity only along the starting aim axis and none along the sideways one, after the
        // 90-degree turn.
        assertTrue(velocity.field_1350 > 0.5 && velocity.field_1352 == 0, velocity.toString());
        // From 4.5 the pirate must pass 6 within the 7 held ticks.
        assertTrue(pirate.method_23321() > 6, "pushed 0.25 faster each tick, less the drag on the ground");

        game.key(AbilityKeys.slotKey(0), false);
        game.tick(2);
        assertFalse(using(GRAVITO));
        assertNull(LockSystem.getLock(game.player));
        assertFalse(ClientAbilityManager.getAbilityStates().containsKey(GRAVITO));
        // Releasing ends the ability, drops the lock and the client state, and sets a cooldown of
        // 200.
        assertEquals(200, FinalPieceClient.getCooldowns().get(GRAVITO.getCooldownId()));
    }

    @Test
    void mokoPulsesFourGrowingBlastsThatPushAndHurtOnce() {
        AbilityKeys.ready(game, FRUIT, MOKO);
        PirateEntity pirate = target(0.5, 0, 3.5);
        // Two blocks beside the user, one up, inside the first pulse.
        block(2, 1, 0);
        // Seven blocks away, beyond the first pulse but within a later one.
        block(7, 0, 0);
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(2);
        assertFalse(isBlock(2, 1, 0), "the first pulse, 3 wide, breaks the block beside the user");
        assertTrue(isBlock(7, 0, 0));
        // 20 health less 3.
        assertEquals(17, pirate.method_6032(), 1e-4, "0.3 of the devil fruit stat");
        assertTrue(pirate.method_18798().field_1350 > 0, "pushed away from the user");

        // 18 ticks in all, past the end of the last pulse.
        game.tick(16);
        assertFalse(isBlock(7, 0, 0), "a later pulse, 9 wide, reaches it");
        assertEquals(17, pirate.method_6032(), 1e-4, "each target is hurt once per use");
        assertFalse(using(MOKO), "ends after tick 15 although still held");
        game.key(AbilityKeys.slotKey(0), false);
        game.tick(1);
    }

    @Test
    void jikoguTabiDashesThroughTargetsThenPinsThemDownAndHitsThemEverySecond() {
        AbilityKeys.ready(game, FRUIT, JIKOGU_TABI);
        sword();
        // A strip three blocks deep under x 0 from z -2 to 12, the ground the user dashes along
        // and the blast breaks.
        for (int z = -2; z <= 12; z++) {
            for (int y = -3; y <= -1; y++) block(0, y, z);
        }
        PirateEntity pirate = target(0.5, 0, 6.5);
        game.tick(1);
        // Holds slot 0 for the dash toward the pirate at z 6.5.
        AbilityKeys.hold(game, 0, 3);
        assertTrue(game.player.method_23321() > 2, "the dash moves the user forward");
        game.tick(2);
        assertTrue(using(JIKOGU_TABI));
        // 20 less 0.08 * 10 = 0.8 gives 19.2.
        assertEquals(19.2F, pirate.method_6032(), 1e-4, "0.08 of the devil fruit stat when pinned on the ground");
        assertFalse(isBlock(0, -1, 6), "the blast under the target breaks the ground");
        assertTrue(pirate.method_18798().field_1351 < 0, "pressed down");

        game.tick(20);
        // One more hit in the next 20 ticks: 19.2 - 0.8 = 18.4.
        assertEquals(18.4F, pirate.method_6032(), 1e-4);
        // Holding the key again ends it.
        AbilityKeys.hold(game, 0, 1);
        game.tick(1);
        assertFalse(using(JIKOGU_TABI));
        // Ending it sets a cooldown of 500.
        assertEquals(500, FinalPieceClient.getCooldowns().get(JIKOGU_TABI.getCooldownId()));
    }

    @Test
    void meteorFallsOnTheAimedPointTenTicksAfterTheRelease() {
        AbilityKeys.ready(game, FRUIT, METEOR);
        PirateEntity pirate = target(0.5, 0, 10.5);
        AbilityKeys.hold(game, 0, 5);
        // No meteor yet 11 ticks after the 5-tick hold.
        game.tick(11);
        assertTrue(world.method_8390(MeteorEntity.class, EVERYWHERE, e -> true).isEmpty());
        // The meteor appears on the next tick.
        game.tick(1);
        List<MeteorEntity> meteors = world.method_8390(MeteorEntity.class, EVERYWHERE, e -> true);
        assertEquals(1, meteors.size());
        MeteorEntity meteor = meteors.getFirst();
        // It falls straight down at 5 per tick with no sideways motion.
        assertEquals(new class_243(0, -5, 0), meteor.method_18798());
        assertEquals(0.5, meteor.method_23317(), 1e-6);
        assertTrue(meteor.method_23321() > 8 && meteor.method_23321() < 10, "where the aim met the target");

        // 80 ticks are enough for it to land, explode and be removed, and for the ability to end.
        game.tick(80);
        assertFalse(using(METEOR));
        assertTrue(meteor.method_31481());
        // 20 less 0.5 * 10 = 5.
        assertEquals(15, pirate.method_6032(), 1e-4, "0.5 of the devil fruit stat");
        assertTrue(pirate.method_5809(), "the blast sets targets on fire");
        assertFalse(isBlock(0, -1, 9), "and breaks the ground");
    }

    @Test
    void armageddonTearsRocksFromTheGroundAndFiresThemOneByOneOnASecondHold() {
        AbilityKeys.ready(game, FRUIT, ARMAGEDDON);
        // A layer of packed ice on the ground, where the first rock's centre lies.
        floor(21, -1);
        // The target stands on a ledge above the ground the rocks are torn from; the user looks up at it.
        for (int x = -1; x <= 1; x++) {
            // A 3 by 3 ledge at y 9 around z 6, under the target.
            for (int z = 5; z <= 7; z++) block(x, 9, z);
        }
        PirateEntity pirate = target(0.5, 10, 6.5);
        // A pitch of -57 aims up toward the pirate on the ledge.
        game.player.setRotation(0, -57);
        // Holding for 21 ticks gives 5 rocks at ticks 0, 5, 10, 15 and 20.
        AbilityKeys.hold(game, 0, 21);
        List<ArmageddonEntity> rocks = world.method_8390(ArmageddonEntity.class, EVERYWHERE, e -> true);
        assertEquals(5, rocks.size(), "a rock every 5 ticks");
        ArmageddonEntity rock = rocks.getFirst();
        // Each rock carries the sphere of blocks torn out of the ground, by offset from its centre.
        assertSame(class_2246.field_10225.method_9564(), rock.getMultiBlockMap().get(new class_2338(0, 0, 0)));
        game.tick(2);
        assertTrue(using(ARMAGEDDON));
        assertNull(LockSystem.getLock(game.player), "unlocked once the firing phase begins");
        game.tick(40);
        // After 40 more ticks the first rock floats more than 15 above the user.
        assertTrue(rock.method_23318() > 15, "held rocks gather above the user");

        // The second hold starts the firing.
        game.key(AbilityKeys.slotKey(0), true);
        game.tick(2);
        assertFalse(rock.isHolding());
        // Two ticks in, the first rock is fired and the second still waits.
        assertTrue(rocks.get(1).isHolding(), "one fired every 3 ticks");
        assertEquals(5, rock.method_18798().method_1033(), 0.2, "fired at speed 5");
        // 15 ticks in all, enough to fire all 5 rocks at one every 3 ticks.
        game.tick(13);
        assertTrue(rocks.stream().noneMatch(ArmageddonEntity::isHolding));
        game.key(AbilityKeys.slotKey(0), false);
        game.tick(2);
        assertFalse(using(ARMAGEDDON), "ends once every rock is fired");
        // Once every rock is fired the ability ends with a cooldown above 390.
        assertTrue(FinalPieceClient.getCooldowns().get(ARMAGEDDON.getCooldownId()) > 390);
        // Up to the first hurt, before the pirate falls from the ledge the blasts break.
        for (int i = 0; i < 20 && pirate.method_6032() == 20; i++) game.tick(1);
        assertTrue(rocks.stream().anyMatch(class_1297::method_31481), "exploded where they hit");
        float lost = 20 - pirate.method_6032();
        // Each blast takes 0.04 * 10 = 0.4, so the loss must be a positive multiple of 0.4: two
        // blasts take 0.8.
        assertTrue(lost > 0 && Math.abs(lost - Math.round(lost / 0.4F) * 0.4F) < 1e-4, "each blast hurts by 0.04 of the devil fruit stat: " + lost);
    }

    @Test
    void ravingFireFestivalGivesFlightAndAnOverlayUntilPressedAgain() {
        AbilityKeys.ready(game, FRUIT, FESTIVAL);
        // A block under the user to be launched from.
        block(0, -1, 0);
        game.tick(1);
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertTrue(using(FESTIVAL));
        assertNull(LockSystem.getLock(game.player), "flight takes no lock");
        assertTrue(game.player.method_23318() > 0.5, "launched from the ground");
        // Both checked ability flags of the client's player are set; the second tap clears only
        // the second one.
        assertTrue(game.client.field_1724.method_31549().field_7478 && game.client.field_1724.method_31549().field_7479);
        assertTrue(FpOverlaysClient.getOverlays(game.player.method_5667()).contains(RavingFireFestivalAbility.Overlay.INSTANCE));

        game.tick(5);
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertFalse(using(FESTIVAL));
        assertFalse(game.client.field_1724.method_31549().field_7479);
        assertFalse(FpOverlaysClient.getOverlays(game.player.method_5667()).contains(RavingFireFestivalAbility.Overlay.INSTANCE));
        // The second tap ends flight and the overlay and sets a cooldown of 200.
        assertEquals(200, FinalPieceClient.getCooldowns().get(FESTIVAL.getCooldownId()));
    }

    @Test
    void npcsUseTheAbilitiesInTheirRangesAndSight() {
        // The NPC stands at the user's usual spot, so the distances below are measured from it.
        PirateEntity npc = target(0.5, 0, 0.5);
        npc.getFpData().setDevilFruit(FpItems.ZUSHI_ZUSHI_NO_MI);
        // Devil fruit level 25 for the NPC, unlike the player's 10.
        npc.getFpData().setStat(FpStat.DEVIL_FRUIT, 25);
        npc.refreshCombatInfo();
        class_1309 player = game.player;
        // One context, made for Meteor, also serves the Gravito hold checks.
        AbilityContext ctx = new AbilityContext(npc, npc, METEOR);

        // The target 5 blocks ahead, in range of both Gravito and Moko.
        player.method_33574(new class_243(0.5, 0, 5.5));
        assertTrue(GRAVITO.canNpcUse(npc, player) && MOKO.canNpcUse(npc, player));
        assertFalse(GRAVITO.shouldNpcStopHolding(npc, player, ctx));
        // Without a target Gravito stops holding.
        assertTrue(GRAVITO.shouldNpcStopHolding(npc, null, ctx));
        // At 10 blocks Gravito no longer starts but Moko still does.
        player.method_33574(new class_243(0.5, 0, 10.5));
        assertFalse(GRAVITO.canNpcUse(npc, player));
        assertTrue(MOKO.canNpcUse(npc, player));
        // At 11 blocks Moko stops too.
        player.method_33574(new class_243(0.5, 0, 11.5));
        assertFalse(MOKO.canNpcUse(npc, player));
        assertTrue(GRAVITO.shouldNpcStopHolding(npc, player, ctx), "more than 10 away");
        assertTrue(JIKOGU_TABI.canNpcUse(npc, player) && METEOR.canNpcUse(npc, player) && ARMAGEDDON.canNpcUse(npc, player));
        // Same distance but 4 blocks up.
        player.method_33574(new class_243(0.5, 4, 11.5));
        assertFalse(JIKOGU_TABI.canNpcUse(npc, player), "more than 3 higher");
        // At 21 blocks Jikogu Tabi is out of range.
        player.method_33574(new class_243(0.5, 0, 21.5));
        assertFalse(JIKOGU_TABI.canNpcUse(npc, player));
        // At 61 blocks only Armageddon is still in range.
        player.method_33574(new class_243(0.5, 0, 61.5));
        assertFalse(METEOR.canNpcUse(npc, player));
        assertTrue(ARMAGEDDON.canNpcUse(npc, player));
        // A block between the NPC and the target, on its line of sight.
        block(0, 1, 3);
        assertFalse(ARMAGEDDON.canNpcUse(npc, player), "out of sight");
        assertFalse(FESTIVAL.canNpcUse(npc, player) || FESTIVAL.canUse(npc), "flight is for players");
        // At tick 20 of the context Meteor stops holding.
        ctx.setTick(20);
        assertTrue(METEOR.shouldNpcStopHolding(npc, player, ctx));

        // Without a sword and with Meteor cooling down, an NPC 12 blocks from its target starts Armageddon as
        // soon as it targets the player: it holds on its own for 50 ticks, then fires a rock every 3 ticks.
        world.method_8501(new class_2338(0, 1, 3), class_2246.field_10124.method_9564());
        for (int x = -1; x <= 1; x++) {
            // A 3 by 3 ledge at y 3 around z 12 for the player to stand on, 12 blocks from the
            // NPC.
            for (int z = 11; z <= 13; z++) block(x, 3, z);
        }
        player.method_33574(new class_243(0.5, 4, 12.5));
        npc.getCooldowns().set(METEOR.getCooldownId(), 1000);
        // Empties the NPC's hand, so the sword abilities cannot start.
        npc.method_6122(class_1268.field_5808, class_1799.field_8037);
        float health = player.method_6032();
        // Waits up to 200 ticks for the NPC to pick the player as its target.
        for (int i = 0; i < 200 && npc.method_5968() == null; i++) game.tick(1);
        assertSame(player, npc.method_5968());
        assertTrue(ServerAbilityManager.isUsing(npc, ARMAGEDDON));
        // 100 ticks cover the 50-tick hold and the firing of every rock.
        game.tick(100);
        assertFalse(ServerAbilityManager.isUsing(npc, ARMAGEDDON));
        assertTrue(npc.getCooldowns().has(ARMAGEDDON.getCooldownId()));
        assertTrue(player.method_6032() < health, "hit by the rocks");
    }
}
