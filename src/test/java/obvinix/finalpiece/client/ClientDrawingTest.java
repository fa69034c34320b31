/*
 * Starts a fresh SinglePlayer game in a temporary directory for each test and checks what the
 * client draws. The tests cover model layers and mod entity renderers building and filling their
 * states, server-spawned mod particles reaching the client and dying, server overlays reaching the
 * client and adding their render layers, camera shake from an explosion, and the combat HUD. Each
 * test stops its game in a finally block so a failed assertion does not leave a game running. The
 * helpers build a renderer from the registered factory and fill a fresh state from an entity;
 * render and Hud record what the renderer and the HUD element ask to draw.
 */
package obvinix.finalpiece.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.impl.client.particle.ClientParticleManager;
import net.fabricmc.fabric.impl.client.rendering.EntityModelLayerImpl;
import net.minecraft.class_10017;
import net.minecraft.class_10799;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3730;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.class_9779;
import net.minecraft.client.main.SinglePlayer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import obvinix.finalpiece.AbilityKeys;
import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.ability.fruit.gasu.ShinokuniAbility;
import obvinix.finalpiece.ability.haki.ClientHakiUtils;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.manager.ClientAbilityManager;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.entity.render.RenderStateExpander;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.core.explosion.expander.BlastExplosionExpander;
import obvinix.finalpiece.core.overlay.FpOverlaysClient;
import obvinix.finalpiece.core.overlay.FpOverlaysServer;
import obvinix.finalpiece.gui.hud.CombatHud;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.ability.NoseFancyCannonEntity;
import obvinix.finalpiece.registry.entity.custom.npc.PirateEntity;
import obvinix.finalpiece.registry.payload.custom.c2s.ChosenAbilitiesC2sPayload;

/** What the client draws: models, renderers, particles, overlays, camera shake and the combat HUD. */
class ClientDrawingTest {

    @Test
    void everyModelLayerAndRendererIsBuiltAndFillsItsState(@TempDir Path dir) {
        SinglePlayer game = new SinglePlayer(dir.resolve("world"));
        try {
            // Every registered model layer must build a root with at least one child part.
            EntityModelLayerImpl.PROVIDERS.values().forEach(layer -> assertFalse(layer.createModelData().method_32109().getChildren().isEmpty()));
            for (class_1299<?> type : class_7923.field_41177) {
                // Only entity types in the mod's namespace are checked; each must leave a non-null
                // overlay set in its state.
                if (type.getId().getNamespace().equals(FinalPiece.MOD_ID)) {
                    class_10017 state = renderState(type.method_5883(game.client.field_1687, null));
                    assertNotNull(((RenderStateExpander) state).finalPiece$getOverlays(), type.toString());
                }
            }
            // The renderer mixin copies the haki covering of a projectile into its state.
            NoseFancyCannonEntity cannon = FpEntities.NOSE_FANCY_CANNON.method_5883(game.client.field_1687, null);
            // Covered before the state is filled, so the state must copy it.
            cannon.setBusoshokuCovered(true);
            assertTrue(((RenderStateExpander) renderState(cannon)).finalPiece$isCoveredWithHaki());
        } finally {
            game.stop();
        }
    }

    @Test
    void particlesTheServerSpawnsAreBuiltOnTheClientAndTickUntilTheyDie(@TempDir Path dir) {
        SinglePlayer game = new SinglePlayer(dir.resolve("world"));
        try {
            for (class_2396<?> type : class_7923.field_41180) {
                // Skips particle types outside the mod's namespace.
                if (!class_7923.field_41180.method_10221(type).getNamespace().equals(FinalPiece.MOD_ID)) continue;
                // Counts first, so particles left from earlier types do not count toward this
                // one's 3.
                int before = ClientParticleManager.getParticles().size();
                // Spawned on the server, the 3 particles must be on the client at once.
                Emitter.of(game.server.method_30002()).setEffect((class_2394) type).setCount(3).emit(game.player.method_19538());
                assertEquals(before + 3, ClientParticleManager.getParticles().size(), type.toString());
            }
            // 201 ticks must be enough for every mod particle to die.
            game.tick(201);
            assertTrue(ClientParticleManager.getParticles().isEmpty());
        } finally {
            game.stop();
        }
    }

    @Test
    void overlaysAddedOnTheServerAreDrawnThroughTheirHooks(@TempDir Path dir) {
        SinglePlayer game = new SinglePlayer(dir.resolve("world"));
        PirateEntity pirate;
        try {
            // Spawned in the server world 3 blocks from the player.
            pirate = FpEntities.PIRATE.method_47821(game.server.method_30002(), new class_2338(3, 0, 0), class_3730.field_16469);
            ServerAbilityManager.useAbility(pirate, BusoshokuCoveringAbility.INSTANCE);
            assertEquals(Set.of(BusoshokuCoveringAbility.Overlay.INSTANCE), FpOverlaysClient.getOverlays(pirate.method_5667()));
            // The stand-in's client world gets no copy of server entities: the server's pirate is drawn.
            List<class_1921> layers = new ArrayList<>();
            render(pirate, layers);
            // The covering's hook adds the haki layer last.
            assertEquals(ClientHakiUtils.createLayer(), layers.getLast());

            ServerAbilityManager.useAbility(pirate, ShinokuniAbility.INSTANCE);
            layers.clear();
            render(pirate, layers);
            // With a second overlay, its layer and then the haki layer take positions 1 and 2,
            // after the first layer drawn.
            assertEquals(List.of(ShinokuniAbility.Overlay.INSTANCE.getRenderLayer(), ClientHakiUtils.createLayer()), layers.subList(1, 3));

            // Leaving forgets the overlays; joining again gets those the server holds.
            game.client.disconnect();
            assertTrue(FpOverlaysClient.getOverlays(pirate.method_5667()).isEmpty());
            // Reconnects with a new client world and client player under the same name and id.
            game.server.method_3760().disconnect(game.player);
            class_638 world = new class_638(game.server.method_30002().method_30349());
            game.client.joinWorld(world, new class_746(world, SinglePlayer.PLAYER_NAME, game.player.method_5667()));
            game.server.method_3760().connect(SinglePlayer.PLAYER_NAME, game.player.method_5667());
            // On joining again the client gets both overlays back from the server.
            assertEquals(Set.of(BusoshokuCoveringAbility.Overlay.INSTANCE, ShinokuniAbility.Overlay.INSTANCE), FpOverlaysClient.getOverlays(pirate.method_5667()));
        } finally {
            game.stop();
        }
        // Once the game stops, FpOverlaysServer reports no transform for the pirate.
        assertFalse(FpOverlaysServer.hasTransform(pirate));
    }

    @Test
    void aFrameDrawsTheCoveringOverTheFirstPersonArm(@TempDir Path dir) {
        SinglePlayer game = new SinglePlayer(dir.resolve("world"));
        // Kept so the finally block can restore the real buffers.
        class_4597 drawing = game.client.vertexConsumers;
        try {
            AbilityKeys.choose(BusoshokuCoveringAbility.INSTANCE);
            // The combat mode key toggles, so it is tapped only when combat mode is off.
            if (!FinalPieceClient.isCombatMode()) tap(game, "key.finalpiece.switch_combat");
            tap(game, AbilityKeys.slotKey(0));
            List<class_1921> layers = new ArrayList<>();
            // Records each requested layer and still passes it on to the real buffers, so the
            // frame draws as usual.
            game.client.vertexConsumers = layer -> {
                layers.add(layer);
                return drawing.getBuffer(layer);
            };
            game.tick(1);
            // The arm with the skin, then the covering's hook over it.
            assertEquals(ClientHakiUtils.createLayer(), layers.getLast());
        } finally {
            // Restored before stopping, so a failed assertion cannot leave the recording wrapper
            // in place.
            game.client.vertexConsumers = drawing;
            game.stop();
        }
    }

    @Test
    void aCameraShakeFromTheServerMovesTheCameraForItsTicks(@TempDir Path dir) {
        SinglePlayer game = new SinglePlayer(dir.resolve("world"));
        try {
            class_243 eyes = game.client.field_1724.method_33571();
            // A blast of size 4, 3 blocks from the player, with a blast expander.
            FpExplosion.create(game.server.method_30002(), null).setPos(game.player.method_19538().method_1031(3, 0, 0)).setSize(4)
                    .addExpander(new BlastExplosionExpander(0, 0)).explode();
            game.tick(1);
            // Power 4 * 0.025 at a quarter of the 12-block reach: up to 0.075 on each axis.
            double moved = game.client.camera.method_19326().method_1022(eyes);
            // Up to 0.075 on each of the three axes gives at most 0.075 * sqrt(3), about 0.13.
            assertTrue(moved > 0 && moved <= 0.075 * Math.sqrt(3), "moved " + moved);
            game.tick(19);
            // After 20 ticks in all the camera is back at the eyes.
            assertEquals(0, game.client.camera.method_19326().method_1022(eyes));
        } finally {
            game.stop();
        }
    }

    @Test
    void theCombatHudShowsSlotsInUseAndOnCooldown(@TempDir Path dir) {
        SinglePlayer game = new SinglePlayer(dir.resolve("world"));
        try {
            // Puts the covering in the first slot and leaves the second list empty.
            ClientPlayNetworking.send(new ChosenAbilitiesC2sPayload(List.of(BusoshokuCoveringAbility.INSTANCE), List.of()));
            tap(game, "key.finalpiece.switch_combat");
            // Six sprites: the default background, the covering's icon, then four empty slot
            // backgrounds.
            assertEquals(List.of(CombatHud.DEFAULT_BACKGROUND, BusoshokuCoveringAbility.INSTANCE.getIconId(), CombatHud.EMPTY_BACKGROUND,
                    CombatHud.EMPTY_BACKGROUND, CombatHud.EMPTY_BACKGROUND, CombatHud.EMPTY_BACKGROUND), renderHud(game).sprites);
            tap(game, "key.finalpiece.first_ability");
            // Tapping the slot key marks the slot in use.
            assertEquals(CombatHud.IN_USE_BACKGROUND, renderHud(game).sprites.getFirst());
            tap(game, "key.finalpiece.first_ability");
            Hud hud = renderHud(game);
            assertEquals(CombatHud.COOLDOWN_BACKGROUND, hud.sprites.getFirst());
            // The cooldown text: 1.0 left and the slot's key.
            assertEquals(" (1.0) [Z]", hud.texts.getFirst());
            // After 20 ticks the cooldown is over and the ability starts again.
            game.tick(20);
            tap(game, "key.finalpiece.first_ability");
            assertEquals(CombatHud.IN_USE_BACKGROUND, renderHud(game).sprites.getFirst());
        } finally {
            game.stop();
        }
        // Leaving the world forgets the abilities that were in use there.
        assertTrue(ClientAbilityManager.getAbilityStates().isEmpty());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_10017 renderState(class_1297 entity) {
        // A default-constructed factory context.
        class_897 renderer = EntityRendererRegistry.getFactory((class_1299) entity.method_5864()).create(new class_5617.class_5618());
        class_10017 state = renderer.method_55269();
        renderer.method_62354(entity, state, 1.0F);
        assertEquals(entity.method_17682(), state.field_53330, entity.toString());
        return state;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void render(class_1297 entity, List<class_1921> layers) {
        class_897 renderer = EntityRendererRegistry.getFactory((class_1299) entity.method_5864()).create(new class_5617.class_5618());
        class_10017 state = renderer.method_55269();
        renderer.method_62354(entity, state, 1.0F);
        renderer.method_3936(state, new class_4587(), layer -> {
            layers.add(layer);
            // An empty vertex consumer with no overrides, for when only the requested layers
            // matter.
            return new class_4588() { };
        }, 0);
    }

    /**
     * Press for one tick, release for one, so two ticks pass.
     */
    private static void tap(SinglePlayer game, String key) {
        game.key(key, true);
        game.tick(1);
        game.key(key, false);
        game.tick(1);
    }

    /**
     * A new Hud each call, so its lists hold one frame's drawing only.
     */
    private static Hud renderHud(SinglePlayer game) {
        Hud hud = new Hud(game.client);
        // Draws the registered combat HUD element straight onto the recording Hud.
        HudElementRegistry.get(FinalPiece.id("combat_hud")).render(hud, new class_9779());
        return hud;
    }

    /** Keeps the sprites and texts the HUD draws. */
    private static class Hud extends class_332 {
        final List<class_2960> sprites = new ArrayList<>();
        final List<String> texts = new ArrayList<>();

        Hud(class_310 client) {
            super(client);
        }

        @Override
        public void method_52706(class_10799 pipeline, class_2960 sprite, int x, int y, int width, int height) {
            sprites.add(sprite);
        }

        @Override
        public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
            texts.add(text.getString());
            return super.method_51439(textRenderer, text, x, y, color, shadow);
        }
    }
}
