/*
 * Tests the spawner, cage and snow blocks by placing them in the shared test world, stepping game
 * ticks and then checking spawned mobs, saved data, positions and health. The spawner helpers
 * build a list of type ids by hand and load it into the block entity at one fixed position. They
 * read it back by writing that block entity out and taking its types tag as text. Each check
 * therefore compares the saved form rather than fields. Spawned mobs are all the world's entities
 * except the server player, in the world's list order.
 */
package obvinix.finalpiece.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1297;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.GameTest;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.registry.block.FpBlocks;
import obvinix.finalpiece.registry.block.entity.FpSpawnerBlockEntity;
import obvinix.finalpiece.registry.entity.custom.npc.MarineEntity;
import obvinix.finalpiece.registry.entity.custom.npc.PirateEntity;

/** The mod's blocks, placed in the server world as the game places them. */
class BlocksTest extends GameTest {
    /**
     * Every spawner helper reads and writes the block entity at this one position, so the tests
     * place one spawner at a time through them.
     */
    private static final class_2338 SPAWNER = new class_2338(3, 0, 0);

    /** Places a spawner loaded with the given type ids, as a block placed with its data. */
    private void spawner(String... ids) {
        // The block must be placed before the data is loaded, because the block entity that reads
        // it only exists once the block is there.
        world.method_8652(SPAWNER, FpBlocks.FP_SPAWNER.method_9564(), 3);
        class_2487 nbt = new class_2487();
        // The saved form is built by hand as a list named types, with each id put under the mod's
        // namespace, so an id that names no entity is written just like a real one.
        var types = new class_11372(nbt).method_71467("types", class_2960.field_25139);
        for (String id : ids) types.method_71484(FinalPiece.id(id));
        // Loading goes through the block entity's own read, so the tests see how it treats each
        // id; in the first test the unknown id is dropped.
        world.method_8321(SPAWNER).read(new class_11368(nbt));
    }

    private String savedTypes() {
        return savedTypes(world.method_8321(SPAWNER));
    }

    /**
     * Writes the block entity into an empty compound and returns its types tag as text. Callers
     * strip the quotes so it matches a plain List.toString such as [finalpiece:pirate,
     * finalpiece:marine].
     */
    private String savedTypes(class_2586 spawner) {
        class_2487 nbt = new class_2487();
        spawner.write(new class_11372(nbt));
        return nbt.get("types").toString();
    }

    private List<class_1297> spawned() {
        // The player is filtered out so that counts and indexes refer only to mobs the spawner
        // made.
        return world.getEntityList().stream().filter(entity -> !(entity instanceof class_3222)).toList();
    }

    @Test
    void spawnerSpawnsItsTypesOneByOneAndGoesWhenAllAreDead() {
        // Three ids go in, but only the two that name entities are saved.
        spawner("pirate", "marine", "no_such_entity");
        assertEquals(List.of("finalpiece:pirate", "finalpiece:marine").toString(), savedTypes().replace("\"", ""));
        // A chunk reads its block entities before they have a world; the types load all the same.
        class_2487 saved = new class_2487();
        world.method_8321(SPAWNER).write(new class_11372(saved));
        // This one is created on its own rather than taken from the world, and the savedTypes
        // overload writes it directly.
        FpSpawnerBlockEntity loaded = new FpSpawnerBlockEntity(SPAWNER, FpBlocks.FP_SPAWNER.method_9564());
        loaded.read(new class_11368(saved));
        assertEquals(savedTypes(), savedTypes(loaded));
        // The first tick brings no mob and the second brings the pirate. The marine comes eleven
        // ticks after that, so spawns are spaced out and follow the list order.
        game.tick(1);
        assertEquals(0, spawned().size());
        game.tick(1);
        assertTrue(spawned().getFirst() instanceof PirateEntity);
        game.tick(10);
        assertEquals(1, spawned().size());
        game.tick(1);
        assertTrue(spawned().get(1) instanceof MarineEntity);

        // Killing the pirate drops its type from the saved list one tick later, which leaves only
        // the marine.
        spawned().getFirst().method_5768(world);
        game.tick(1);
        assertEquals(List.of("finalpiece:marine").toString(), savedTypes().replace("\"", ""));
        // With the last spawn dead, both the block and its block entity are gone within two ticks.
        spawned().getFirst().method_5768(world);
        game.tick(2);
        assertTrue(world.method_8320(SPAWNER).method_26215());
        assertNull(world.method_8321(SPAWNER));
    }

    @Test
    void spawnerSpawnsTheNextTypeWhenTheFirstSpawnDiesBeforeIt() {
        spawner("pirate", "marine");
        game.tick(2);
        // The pirate dies before the marine is due, and eleven more ticks bring the marine, which
        // is then the only mob and so comes first.
        spawned().getFirst().method_5768(world);
        game.tick(11);
        assertTrue(spawned().getFirst() instanceof MarineEntity);
    }

    @Test
    void spawnerKeepsTheSlotOfASpawnRemovedAlive() {
        spawner("pirate");
        game.tick(2);
        // The pirate is removed without dying, unlike the kills above. Its type stays saved and
        // the spawner block stays.
        spawned().getFirst().method_31472();
        game.tick(2);
        assertEquals(List.of("finalpiece:pirate").toString(), savedTypes().replace("\"", ""));
        assertSame(FpBlocks.FP_SPAWNER, world.method_8320(SPAWNER).method_26204());
    }

    @Test
    void spawnerWaitsForMobSpawningAndANearPlayer() {
        // With this game rule turned off, five ticks bring no mob.
        world.method_64395().setBoolean(class_1928.field_19390, false);
        spawner("pirate");
        game.tick(5);
        assertEquals(0, spawned().size());
        world.method_64395().setBoolean(class_1928.field_19390, true);
        // With the spawner at x 3, the player is 57 blocks away at x 60 and nothing spawns. At x
        // 40, 37 blocks away, a mob comes within two ticks.
        game.player.method_33574(new class_243(60, 0, 0));
        game.tick(5);
        assertEquals(0, spawned().size());
        game.player.method_33574(new class_243(40, 0, 0));
        game.tick(2);
        assertEquals(1, spawned().size());
    }

    @Test
    void spawnerWithoutTypesRemovesItselfAndTakesItsSpawnsAlong() {
        // With no types at all, the spawner removes itself on the first tick.
        spawner();
        game.tick(1);
        assertTrue(world.method_8320(SPAWNER).method_26215());

        spawner("pirate");
        game.tick(2);
        class_1297 pirate = spawned().getFirst();
        // Replacing the spawner block takes the pirate it spawned with it at once, before any tick
        // runs.
        world.method_8652(SPAWNER, class_2246.field_10124.method_9564(), 3);
        assertTrue(pirate.method_31481());
    }

    @Test
    void torikagoHurtsWhatStepsOnItAndNothingBreaksIt() {
        class_2338 cage = new class_2338(0, 64, 0);
        world.method_8652(cage, FpBlocks.TORIKAGO.method_9564(), 3);
        // Dropped from two blocks up with a downward push, the player lands on the cage's top at y
        // 65 and goes from 20 health to 19 within two ticks.
        game.player.method_33574(new class_243(0.5, 66, 0.5));
        game.player.method_18799(new class_243(0, -0.5, 0));
        game.tick(2);
        assertEquals(65, game.player.method_23318());
        assertEquals(19, game.player.method_6032());
        // Standing on it hurts again only once the hurt cooldown is half over.
        game.tick(8);
        assertEquals(19, game.player.method_6032());
        // Ten ticks after the first hurt it takes a second point: health is still 19 after eight
        // ticks and 18 after two more.
        game.tick(2);
        assertEquals(18, game.player.method_6032());

        class_2338 snow = new class_2338(1, 64, 0);
        world.method_8652(snow, FpBlocks.YUKI.method_9564(), 3);
        // An explosion at the cage's centre, with the largest float as its power, clears the snow
        // block beside the cage but leaves the cage.
        FpExplosion.create(world, DamageCtx.of(game.player, 0)).setPos(new class_243(0.5, 64.5, 0.5)).setSize(3).setPower(Float.MAX_VALUE).explode();
        assertTrue(world.method_8320(cage).method_27852(FpBlocks.TORIKAGO));
        assertTrue(world.method_8320(snow).method_26215());
    }

    @Test
    void yukiLetsAPowderSnowUserThroughWhenSneakingOrInside() {
        // Three yuki blocks are stacked from y 62 to 64, so their top is at 65.
        for (int y = 62; y <= 64; y++) world.method_8652(new class_2338(0, y, 0), FpBlocks.YUKI.method_9564(), 3);
        class_3222 player = game.player;
        player.method_33574(new class_243(0.5, 66, 0.5));
        player.method_18799(new class_243(0, -0.5, 0));
        game.tick(4);
        // Without the fruit the player stands on top at 65.
        assertEquals(65, player.method_23318());

        game.command("/finalpiece update_data @s devilFruit finalpiece:yuki_yuki_no_mi");
        player.method_18799(new class_243(0, -0.5, 0));
        game.tick(2);
        // With the fruit but without sneaking, the player still stands on top.
        assertEquals(65, player.method_23318());
        player.setSneaking(true);
        player.method_18799(new class_243(0, -0.5, 0));
        game.tick(1);
        // While sneaking, one tick's fall of 0.5 takes the player into the block: 65 minus 0.5 is
        // 64.5.
        assertEquals(64.5, player.method_23318());
        // Once inside a yuki block it keeps passing through without sneaking, ever faster by gravity and drag.
        player.setSneaking(false);
        game.tick(3);
        // Each tick adds 0.08 to the fall and keeps 98 percent: (0.5 + 0.08) × 0.98 = 0.5684, then
        // 0.635432, then 0.70112336, all taken from 64.5. The tolerance covers rounding.
        assertEquals(64.5 - 0.5684 - 0.635432 - 0.70112336, player.method_23318(), 1e-9);
    }
}
