/*
 * Adds icy effects to an FpExplosion through the ExplosionExpander hooks. Blocks tagged
 * field_15467 are kept from breaking, and each broken position is refilled with field_10295 where
 * field_10382 now stands, otherwise with field_10225. After the explosion, freezeTicks is added to
 * each affected entity's method_32312 count, and a sound, a cube of ICE particles and one blast
 * emit follow.
 */
package obvinix.finalpiece.core.explosion.effect;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_5819;

import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.SoundPlayer;
import obvinix.finalpiece.core.explosion.ExplosionExpander;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.registry.FpSounds;
import obvinix.finalpiece.registry.particle.FpParticles;

public class IceExplosionExpander implements ExplosionExpander {

    private final int freezeTicks;
    private final double particleDensity;

    public IceExplosionExpander(final int freezeTicks, final double particleDensity) {
        this.freezeTicks = freezeTicks;
        this.particleDensity = particleDensity;
    }

    @Override
    public boolean allowBlockBreak(final FpExplosion explosion, final class_2338 pos, final class_2680 state) {
        return !state.method_26164(class_3481.field_15467);
    }

    @Override
    public void onAfterBlockBreak(final FpExplosion explosion, final class_2338 pos) {
        class_3218 world = explosion.getWorld();
        // The state is read after the break, so the branch depends on what the position holds once
        // the block is gone, not on the state that allowBlockBreak checked.
        class_2680 state = world.method_8320(pos);
        if (state.method_27852(class_2246.field_10382)) world.method_8652(pos, class_2246.field_10295.method_9564(), -2);
        else world.method_8652(pos, class_2246.field_10225.method_9564(), -2);
    }

    @Override
    public void onAfterExplosion(final FpExplosion explosion, final Set<class_2338> blocks,
                                 final List<class_1309> entities) {
        // Adds to the current value instead of replacing it, so entities caught in several blasts
        // build up ticks, and a negative freezeTicks would subtract.
        entities.forEach(entity -> entity.method_32317(entity.method_32312() + freezeTicks));
        class_3218 world = explosion.getWorld();
        class_243 pos = explosion.getPos();
        double size = explosion.getSize();
        // Volume grows linearly with size: size 16 gives 2.0, and size 0 gives 1.0.
        SoundPlayer.of(world).setPos(pos).setVolume((float) (1 + size / 16)).setSound(FpSounds.EXPLOSION).play();
        // Size 6 with density 0.25 gives 9 ice particle emits.
        int count = (int) (size * size * particleDensity);
        Emitter dustEmitter = Emitter.of(world)
                .setDelta(size / 2)
                .setEffect(FpParticles.ICE);
        class_5819 random = world.method_8409();
        for (int i = 0; i < count; i++) {
            int dX = random.method_39332((int) -size, (int) size);
            int dY = random.method_39332((int) -size, (int) size);
            int dZ = random.method_39332((int) -size, (int) size);
            dustEmitter.emit(pos.method_1031(dX, dY, dZ));
        }
        Emitter.of(world).setPos(pos).setDelta(size * 2).setCount(0)
                .setEffect(FpParticles.ICE_EXPLOSION_BLAST).emit();
    }
}
