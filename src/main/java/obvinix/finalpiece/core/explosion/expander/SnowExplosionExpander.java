/*
 * Turns an explosion into a snowfall that breaks nothing. Every position in the computed shape is
 * handed to tryPlaceSnow, which either adds a layer to existing snow or places new snow on weak
 * blocks that have a suitable block below. The static helpers take any world and an optional user,
 * so they work without an explosion.
 */
package obvinix.finalpiece.core.explosion.expander;

import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2488;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.SoundPlayer;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.explosion.ExplosionExpander;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.registry.FpSounds;
import obvinix.finalpiece.registry.particle.FpParticles;

public class SnowExplosionExpander implements ExplosionExpander {
    private final float particleDensity;
    private final float layeringChance;

    public SnowExplosionExpander(float particleDensity, float layeringChance) {
        this.particleDensity = particleDensity;
        this.layeringChance = layeringChance;
    }

    @Override
    public boolean allowBlockBreak(FpExplosion explosion, class_2338 pos, class_2680 state) {
        // Refusing every break means the explosion's only effect on blocks is the snow placed in
        // onShapeCalculated.
        return false;
    }

    @Override
    public void onShapeCalculated(FpExplosion explosion, Set<class_2338> set) {
        var world = explosion.getWorld();
        var user = explosion.getDamageCtx().getUser();
        for (var block : set) {
            tryPlaceSnow(user, world, block, layeringChance);
        }

        // Particle count follows the shape volume; 300 positions at a density of 0.1 emits 30
        // around the centre, spread over the explosion size.
        Emitter.of(world).setCount((int) (set.size() * particleDensity)).setDelta(explosion.getSize()).setEffect(FpParticles.SNOW).emit(explosion.getPos());
        SoundPlayer.of(world).setPos(explosion.getPos()).setVolume((float) (1 + explosion.getSize() / 16)).setSound(FpSounds.EXPLOSION).play();
    }

    public static void tryPlaceSnow(class_1309 user, class_1937 world, class_2338 block, float layeringChance) {
        class_2680 state = world.method_8320(block);
        // A null user skips the permission check, so placement without an owner is limited only by
        // the block tests.
        if (user != null) {
            if (!Abilities.canReplace(user, block)) {
                return;
            }
        }
        if (state.method_27852(class_2246.field_10477)) {
            // Layering needs a roll from method_43057 below layeringChance; a chance of 0.25 adds
            // a layer on roughly a quarter of calls.
            if (world.method_8409().method_43057() < layeringChance) {
                Integer layers = state.method_11654(class_2488.field_11518);
                // Layers are capped at 8, so a full stack stays at 8 instead of overflowing the
                // property.
                world.method_8652(block, state.method_11657(class_2488.field_11518, Math.min(8, layers + 1)), -2);
            }
        } else {
            // Only positions that Abilities.isWeakBlock accepts get new snow, and the placement is
            // checked against the block below.
            if (Abilities.isWeakBlock(world, block)) {
                if (canPlaceSnowAt(world, block)) {
                    world.method_8652(block, class_2246.field_10477.method_9564(), -2);
                }
            }
        }
    }

    public static boolean canPlaceSnowAt(class_1937 world, class_2338 pos) {
        class_2680 blockState = world.method_8320(pos.method_10074());

        // The rejecting tag is tested first, so it wins even when the block below also matches the
        // accepting tag.
        if (blockState.method_26164(class_3481.field_39104)) {
            return false;
        }

        // Any one of three supports is enough: the accepting tag, an upward face passing
        // method_9501, or a full stack of 8 snow layers.
        return blockState.method_26164(class_3481.field_39105) ||
                class_2248.method_9501(blockState.method_26220(world, pos.method_10074()), class_2350.field_11036) ||
                blockState.method_27852(class_2246.field_10477) && blockState.method_11654(class_2488.field_11518) == 8;
    }
}
