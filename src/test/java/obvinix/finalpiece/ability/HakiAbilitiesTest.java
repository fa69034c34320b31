/*
 * Drives the two haki abilities through a running game. Key taps from AbilityKeys choose and
 * trigger the abilities. The assertions then read the server ability manager, client overlays,
 * sounds, cooldowns and the layers an entity renderer asks for. Setup commands raise the player's
 * haki or devil fruit level before any key is pressed. The render and heldTints helpers build a
 * renderer from the registry and fill its state from an entity, so the client look of covering and
 * observation can be compared as plain values. In the NPC test, Issho starts both abilities itself
 * once it has a target and ticks pass.
 */
package obvinix.finalpiece.ability;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_10017;
import net.minecraft.class_10426;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3730;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5134;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import obvinix.finalpiece.AbilityKeys;
import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.GameTest;
import obvinix.finalpiece.ability.fruit.ito.TamaitoAbility;
import obvinix.finalpiece.ability.haki.ClientHakiUtils;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.ability.haki.kenbushoku.ObservationAbility;
import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.overlay.FpOverlaysClient;
import obvinix.finalpiece.registry.FpSounds;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.ability.TamaitoEntity;
import obvinix.finalpiece.registry.entity.custom.npc.PirateEntity;
import obvinix.finalpiece.registry.entity.custom.npc.boss.IsshoEntity;

/** Haki: Busoshoku Covering and Observation, used with their keys by a player facing +z from the origin, and by an NPC. */
class HakiAbilitiesTest extends GameTest {
    /** The tint the covering adds to a held tool. */
    private static final int HAKI_TINT = -11534256;

    // Taken once the game has started, which registers the haki containers before their abilities.
    private BusoshokuCoveringAbility covering;
    private ObservationAbility observation;

    @BeforeEach
    void start() {
        // Read per test rather than in a static initializer, because the instances exist only
        // after the game has registered the haki containers.
        covering = BusoshokuCoveringAbility.INSTANCE;
        observation = ObservationAbility.INSTANCE;
    }

    /** Chooses the haki abilities (no fruit needed) and turns combat mode on. */
    private void ready(ActiveAbility... actives) {
        // The combat switch tap comes after choosing, so the slot keys that follow trigger the
        // chosen abilities in the order given here.
        AbilityKeys.choose(actives);
        AbilityKeys.tap(game, "key.finalpiece.switch_combat");
    }

    private boolean using(ActiveAbility ability) {
        // Asks the server-side manager, so a passing check means the key press made the round trip
        // from client to server.
        return ServerAbilityManager.isUsing(game.player, ability);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_897<class_1297, class_10017> renderer(class_1297 entity) {
        // The raw casts let one lookup serve any entity type, and the result is typed to the
        // generic renderer so the helpers below can call it with any entity.
        return EntityRendererRegistry.getFactory((class_1299) entity.method_5864()).create(new class_5617.class_5618());
    }

    /** The layers the entity's renderer asks for when it draws the entity on the client. */
    private static List<class_1921> render(class_1297 entity) {
        class_897<class_1297, class_10017> renderer = renderer(entity);
        // A fresh state from the renderer, filled from the entity at partial tick 1.0, is what the
        // render call reads; without this fill the state would not reflect the entity's flags.
        class_10017 state = renderer.method_55269();
        renderer.method_62354(entity, state, 1.0F);
        List<class_1921> layers = new ArrayList<>();
        // The consumer lambda records each layer the renderer requests and hands back a bare
        // class_4588 with no overrides, so the list holds the layers in the order they were asked
        // for.
        renderer.method_3936(state, new class_4587(), layer -> {
            layers.add(layer);
            return new class_4588() { };
        }, 0);
        return layers;
    }

    /** The tints of the tool in the NPC's main hand, as the renderer's item model fills them. */
    private static int[] heldTints(class_897<class_1297, class_10017> renderer, class_1297 npc) {
        // The cast to class_10426 holds only for renderers whose state carries held items, as
        // Issho's does here.
        class_10426 state = (class_10426) renderer.method_55269();
        renderer.method_62354(npc, state, 1.0F);
        // Reads the first layer of the right-hand item state. An empty array means no tint is
        // added on top of the model's own, and HAKI_TINT appears while the covering is on.
        return state.rightHandItemState.getLayers().getFirst().tints;
    }

    @Test
    void busoshokuCoveringCoversThePlayerOnTheClientUntilPressedAgain() {
        ready(covering);
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertTrue(using(covering));
        // The client overlay set holds exactly the covering's overlay, keyed by the player's
        // UUID-like id from method_5667.
        assertEquals(Set.of(BusoshokuCoveringAbility.Overlay.INSTANCE), FpOverlaysClient.getOverlays(game.player.method_5667()));
        assertEquals(1, world.getSoundCount(FpSounds.BUSOSHOKU_HAKI));
        // Forty ticks pass with no key press; the covering is still on, because it ends only on a
        // second tap.
        game.tick(40);
        assertTrue(using(covering), "no time limit");

        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertFalse(using(covering));
        // Turning the covering off must also clear the client overlay, not only the server state.
        assertTrue(FpOverlaysClient.getOverlays(game.player.method_5667()).isEmpty());
    }

    @Test
    void observationShowsProjectilesWithinHalfTheHakiLevelUntilPressedAgain() {
        // The kenbushoku container is added by command, so the haki level set next applies to
        // Observation; at hakiLevel 20 the sensing range is 20 / 2 = 10 blocks.
        game.command("/finalpiece update_data @s add_container finalpiece:kenbushoku_haki");
        game.command("/finalpiece update_data @s hakiLevel 20");
        ready(observation);
        class_1921 observed = ObservationAbility.getObservationLayer(FinalPiece.id("textures/util/observation.png"));
        // Two client-world threads straddle that range: near at z 9.5 is inside 10 blocks and far
        // at z 10.5 is outside.
        TamaitoEntity near = FpEntities.TAMAITO.method_5883(game.client.field_1687, null);
        near.method_33574(new class_243(0, 0, 9.5));
        near.setBusoshokuCovered(true);
        TamaitoEntity far = FpEntities.TAMAITO.method_5883(game.client.field_1687, null);
        far.method_33574(new class_243(0, 0, 10.5));
        // Checked before Observation is on: the covered thread's second requested layer is the
        // haki layer from ClientHakiUtils, so the observation layer must come after it.
        assertEquals(List.of(ClientHakiUtils.createLayer()), render(near).subList(1, 2), "a covered projectile is drawn a second time in haki");

        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertTrue(using(observation));
        // The ability also gets a client-side state entry while in use, alongside the server's
        // using flag.
        assertTrue(ClientAbilityManager.getAbilityStates().containsKey(observation));
        assertEquals(1, world.getSoundCount(FpSounds.KENBUSHOKU_HAKI));
        assertEquals(observed, render(near).getLast(), "within 20 / 2 blocks");
        // One layer only for the far thread, the base one, because at 10.5 blocks it is out of the
        // 10-block range.
        assertEquals(1, render(far).size());

        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        assertFalse(using(observation));
        // Stopping Observation starts a 60-tick cooldown, read from the client's cooldown map.
        assertEquals(60, FinalPieceClient.getCooldowns().get(observation.getCooldownId()));
        assertFalse(render(near).contains(observed));
    }

    @Test
    void aProjectileHitsWithTheCoveringItWasFiredWithNotTheUsersAtTheHit() {
        // Slot 0 is Tamaito and slot 1 is the covering, in the order passed here.
        AbilityKeys.ready(game, "ito_ito_no_mi", TamaitoAbility.INSTANCE, covering);
        game.command("/finalpiece update_data @s devilFruitLevel 20");
        game.command("/finalpiece update_data @s hakiLevel 20");
        PirateEntity pirate = FpEntities.PIRATE.method_47821(world, new class_2338(0, 0, 25), class_3730.field_16469);
        pirate.method_5996(class_5134.field_23719).setBaseValue(0);

        // Fired covered, the covering ended before the hit: (20 + 20) * 0.05.
        AbilityKeys.tap(game, AbilityKeys.slotKey(1));
        // The tap before this turned the covering on, so this shot leaves covered; the next tap
        // turns the covering off before the thread lands.
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        AbilityKeys.tap(game, AbilityKeys.slotKey(1));
        assertFalse(using(covering));
        game.tick(10);
        // Ten ticks let the thread fly the 25 blocks. Haki 20 plus devil fruit 20 times 0.05 is 2,
        // taking the pirate from 20 to 18, even though the covering is off at the hit.
        assertEquals(18, pirate.method_6032(), 1e-4);

        // Fired uncovered, the covering on at the hit: 20 * 0.05.
        game.command("/finalpiece cooldowns clear @s");
        // One tick after clearing lets the client see the emptied cooldowns before the next tap.
        game.tick(1);
        AbilityKeys.tap(game, AbilityKeys.slotKey(0));
        game.tick(1); // Tamaito's lock lasts a tick past the shot
        AbilityKeys.tap(game, AbilityKeys.slotKey(1));
        assertTrue(using(covering));
        game.tick(10);
        // This time only devil fruit 20 times 0.05 = 1 counts, from 18 to 17, although the
        // covering is on when the uncovered thread hits.
        assertEquals(17, pirate.method_6032(), 1e-4);
    }

    @Test
    void anNpcSensesAndCoversWhileInCombatAndItsToolShowsTheCovering() {
        IsshoEntity issho = FpEntities.ISSHO.method_47821(world, new class_2338(0, 0, 0), class_3730.field_16469);
        // Removing the fruit and refreshing leaves Issho with haki abilities only, so the test
        // watches just these two.
        issho.getFpData().setDevilFruit(null);
        issho.refreshCombatInfo();
        // Zero movement speed keeps Issho at the origin, 10 blocks from the player.
        issho.method_5996(class_5134.field_23719).setBaseValue(0);
        game.player.method_33574(new class_243(0, 0, 10));
        class_897<class_1297, class_10017> renderer = renderer(issho);
        // Before combat the katana adds no tint.
        assertArrayEquals(new int[0], heldTints(renderer, issho));

        // Issho sees no further than 3 blocks without Observation, so it comes first then.
        assertFalse(issho.method_6057(game.player));
        // Without line of sight to the player, Observation ranks first for the NPC; both abilities
        // also pass their own usability checks for this target.
        assertTrue(observation.isPrioritizedForNpc(issho, game.player));
        assertTrue(observation.canNpcUse(issho, game.player) && covering.canNpcUse(issho, game.player));
        issho.setTarget(game.player);
        // Two ticks are enough for the NPC's combat logic to start both abilities once it has a
        // target.
        game.tick(2);
        assertTrue(ServerAbilityManager.isUsing(issho, observation) && ServerAbilityManager.isUsing(issho, covering));
        assertTrue(issho.method_6057(game.player));
        // With Observation on Issho sees the player, so Observation stops being prioritized until
        // a block cuts the sight line.
        assertFalse(observation.isPrioritizedForNpc(issho, game.player));
        // Packed ice at z 5 stands between Issho at z 0 and the player at z 10, at eye height y 1.
        world.method_8501(new class_2338(0, 1, 5), class_2246.field_10225.method_9564());
        assertTrue(observation.isPrioritizedForNpc(issho, game.player), "out of sight behind a block");
        assertArrayEquals(new int[] {HAKI_TINT}, heldTints(renderer, issho));

        // Without a target the NPC stays in combat for 100 ticks, then both stop with their cooldowns.
        game.player.method_33574(new class_243(0, 0, -100));
        issho.setTarget(null);
        game.tick(100);
        // At tick 100 the covering is still on; by tick 102 the countdown has run out.
        assertTrue(ServerAbilityManager.isUsing(issho, covering));
        game.tick(2);
        assertFalse(ServerAbilityManager.isUsingAny(issho));
        // Both abilities put their cooldowns on the NPC when they stop through combat ending.
        assertTrue(issho.getCooldowns().has(covering.getCooldownId()) && issho.getCooldowns().has(observation.getCooldownId()));
        assertArrayEquals(new int[0], heldTints(renderer, issho), "the katana's model has its own tints back");
    }
}
