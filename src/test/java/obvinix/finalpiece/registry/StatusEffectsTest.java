/*
 * Tests the mod's status effects on the single player. The effects are applied through commands,
 * water placed at the player's feet or the Abilities helpers, then ticks are stepped and the
 * effect's duration, one attribute, health and whether abilities can start are read. The player is
 * taken from the game before each test, and combat mode is switched off after each because one
 * test turns it on. Blocking of abilities is checked in two ways: by pressing the first ability
 * key in combat mode and seeing whether the covering ability runs on the server, or by asking the
 * server ability manager directly.
 */
package obvinix.finalpiece.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5134;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.GameTest;
import obvinix.finalpiece.ability.haki.busoshoku.BusoshokuCoveringAbility;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.payload.custom.c2s.ChosenAbilitiesC2sPayload;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffects;
import obvinix.finalpiece.registry.statuseffect.custom.GasStatusEffect;

/** The mod's status effects on the player of a single player game. */
class StatusEffectsTest extends GameTest {
    /**
     * The same object as game.player, cached before each test so the helpers need no argument.
     */
    private class_3222 player;

    @BeforeEach
    void start() {
        player = game.player;
    }

    @AfterEach
    void stop() {
        // Resets the combat mode that one test turns on, so later tests start with it off.
        FinalPieceClient.setCombatMode(false);
    }

    private double speed() {
        // The tests expect this attribute to be 0 while the player is rooted and 0.7 otherwise.
        return player.getAttributeValue(class_5134.field_23719);
    }

    private double horizontalSpeed() {
        // Scales the velocity by 1, 0, 1 and takes the length, so only sideways motion counts and
        // falling does not.
        return player.method_18798().method_18805(1, 0, 1).method_1033();
    }

    private void water(boolean water) {
        // Fills or clears the block at the player's own position, which is how the tests put the
        // player into water or take it out.
        world.method_8652(player.method_24515(), (water ? class_2246.field_10382 : class_2246.field_10124).method_9564(), 3);
    }

    /** Presses the first ability key in combat mode; true when the ability it holds has started. */
    private boolean pressFirstAbility() {
        // One tick after the press and another after the release let the server handle both before
        // the check.
        game.key("key.finalpiece.first_ability", true);
        game.tick(1);
        game.key("key.finalpiece.first_ability", false);
        game.tick(1);
        return ServerAbilityManager.isUsing(player, BusoshokuCoveringAbility.INSTANCE);
    }

    @Test
    void waterWeaknessRootsAFruitUserInWaterAndBlocksItsAbilities() {
        // Puts the covering ability in the first chosen slot, which the first ability key then
        // uses in combat mode.
        ClientPlayNetworking.send(new ChosenAbilitiesC2sPayload(List.of(BusoshokuCoveringAbility.INSTANCE), List.of()));
        FinalPieceClient.setCombatMode(true);
        game.command("/finalpiece update_data @s devilFruit finalpiece:bomu_bomu_no_mi");
        water(true);
        game.tick(1);
        // After one tick in water, 19 ticks remain.
        assertEquals(19, player.method_6112(FpStatusEffects.WATER_WEAKNESS).method_5584());
        assertEquals(0, speed());
        assertEquals(0, player.getAttributeValue(class_5134.field_23728));
        assertFalse(pressFirstAbility());

        // Out of the water, 18 more ticks still keep the effect and the 19th ends it, so it is not
        // renewed once the player is dry.
        water(false);
        game.tick(18);
        assertNotNull(player.method_6112(FpStatusEffects.WATER_WEAKNESS));
        game.tick(1);
        assertNull(player.method_6112(FpStatusEffects.WATER_WEAKNESS));
        // Once the effect is gone, speed is back to 0.7 and the ability starts again.
        assertEquals(0.7, speed(), 1e-9);
        assertTrue(pressFirstAbility());
    }

    @Test
    void waterWeaknessSparesNonUsersAndDoesNotBlockThem() {
        // Without a fruit, two ticks in water bring no effect.
        water(true);
        game.tick(2);
        assertNull(player.method_6112(FpStatusEffects.WATER_WEAKNESS));
        // Given otherwise, it still roots them but leaves their abilities.
        Abilities.applyWaterWeakness(player, true, 20);
        assertEquals(0, speed());
        // Here the manager is asked directly instead of pressing a key.
        assertTrue(ServerAbilityManager.canUseAbilities(player));
    }

    @Test
    void goldenHourRootsAndShovesOnTheGroundUntilWater() {
        // One tick first lets the player settle on the ground before the effect is added.
        game.tick(1);
        // Stacked for 100 ticks at amplifier 0.
        Abilities.stackEffect(player, FpStatusEffects.GOLDEN_HOUR, 100, 0, true);
        assertEquals(0, speed());
        assertTrue(player.method_24828());
        assertEquals(0, horizontalSpeed(), "landed");
        // A shove is random on each axis and may come out as none (1 in 441): a few ticks on the ground.
        for (int i = 0; i < 5 && horizontalSpeed() == 0; i++) game.tick(1);
        assertNotEquals(0, horizontalSpeed());
        assertTrue(ServerAbilityManager.canUseAbilities(player));
        // Water weakness ending takes none of golden hour's roots with it.
        Abilities.applyWaterWeakness(player, true, 1);
        // Two ticks end a one-tick water weakness, yet speed stays 0 while golden hour lasts.
        game.tick(2);
        assertNull(player.method_6112(FpStatusEffects.WATER_WEAKNESS));
        assertEquals(0, speed());

        // The velocity is zeroed so that a leftover shove cannot carry the player off the block
        // where the water is placed.
        player.method_18799(class_243.field_1353);
        water(true);
        // One tick in water ends golden hour outright and restores speed.
        game.tick(1);
        assertNull(player.method_6112(FpStatusEffects.GOLDEN_HOUR));
        assertEquals(0.7, speed(), 1e-9);
    }

    @Test
    void parasiteRootsAndBlocksAbilitiesOfAnyone() {
        // Stacking adds the durations together: two stacks of 100 make 200.
        Abilities.stackEffect(player, FpStatusEffects.PARASITE, 100, 0, true);
        Abilities.stackEffect(player, FpStatusEffects.PARASITE, 100, 0, true);
        assertEquals(200, player.method_6112(FpStatusEffects.PARASITE).method_5584());
        assertEquals(0, speed());
        assertFalse(ServerAbilityManager.canUseAbilities(player));
        // After 200 ticks the effect has run out and abilities can start again.
        game.tick(200);
        assertNull(player.method_6112(FpStatusEffects.PARASITE));
        assertTrue(ServerAbilityManager.canUseAbilities(player));
    }

    @Test
    void gasHurtsOverTimeCreditedToItsOwnerAndStacksWhatIsOwed() {
        // A pirate spawned 200 blocks away serves only as the owner that the damage is credited
        // to.
        class_1309 owner = FpEntities.PIRATE.method_47821(world, new class_2338(200, 0, 0), class_3730.field_16469);
        // 4 damage at amplifier 2 is two hits of 2, one every 20 ticks of the target's age.
        GasStatusEffect.apply(owner, player, 4, 2);
        assertEquals(40, player.method_6112(FpStatusEffects.GAS).method_5584());
        game.tick(40);
        // 20 health minus two hits of 2 leaves 16, and the last attacker is the owner.
        assertEquals(16, player.method_6032());
        assertSame(owner, player.method_49107());
        assertNull(player.method_6112(FpStatusEffects.GAS));

        // 2 more at amplifier 1 onto 4 still owed at amplifier 2: 6 at amplifier 2.
        GasStatusEffect.apply(owner, player, 4, 2);
        GasStatusEffect.apply(owner, player, 2, 1);
        // 6 owed at 2 a hit makes three hits at 20 ticks each, which is 60 ticks.
        assertEquals(60, player.method_6112(FpStatusEffects.GAS).method_5584());
        assertEquals(2, player.method_6112(FpStatusEffects.GAS).method_5578());
    }

    @Test
    void gasSparesGasuUsers() {
        // With no owner, the effect is applied before the fruit is given. Within a tick of getting
        // the fruit the effect is gone and a new one is refused, so health stays at 20 after 40
        // ticks.
        GasStatusEffect.apply(null, player, 4, 2);
        game.command("/finalpiece update_data @s devilFruit finalpiece:gasu_gasu_no_mi");
        game.tick(1);
        assertNull(player.method_6112(FpStatusEffects.GAS));
        GasStatusEffect.apply(null, player, 4, 2);
        assertNull(player.method_6112(FpStatusEffects.GAS));
        game.tick(40);
        assertEquals(20, player.method_6032());
    }
}
