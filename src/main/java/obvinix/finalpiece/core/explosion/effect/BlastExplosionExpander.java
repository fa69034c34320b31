/*
 * Adds blast effects to an FpExplosion through the ExplosionExpander hooks. Before each block
 * breaks, a random share of the blocks that pass method_26212 becomes class_1540 entities thrown
 * up and outward at a speed scaled by explosion size. After the explosion it plays a sound,
 * scatters dust in a cube around the centre and emits one blast effect.
 */
package obvinix.finalpiece.core.explosion.effect;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.SoundPlayer;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.explosion.ExplosionExpander;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.registry.FpSounds;
import obvinix.finalpiece.registry.particle.FpParticles;

public class BlastExplosionExpander implements ExplosionExpander {

    private final double particleDensity;
    private final double fallingBlocksDensity;

    public BlastExplosionExpander(final double particleDensity, final double fallingBlocksDensity) {
        this.particleDensity = particleDensity;
        this.fallingBlocksDensity = fallingBlocksDensity;
    }

    @Override
    public void onBeforeBlockBreak(final FpExplosion explosion, final class_2338 pos, final class_2680 state) {
        // Math.random() is in [0,1), so fallingBlocksDensity works as the chance that a block is
        // thrown: 0.25 skips about three blocks in four, and 1 or more never skips.
        if (Math.random() > fallingBlocksDensity) return;
        if (state.method_26212(explosion.getWorld(), pos)) {
            double size = explosion.getSize();
            class_5819 random = explosion.getWorld().method_8409();
            // Upward speed is size/8, and each horizontal component gets a random magnitude up to
            // that with a random sign; size 16 gives an upward speed of 2 and sideways speeds
            // between -2 and 2.
            double throwPower = size / 8;
            class_1540 entity = class_1540.method_40005(explosion.getWorld(), pos, state);
            entity.field_7193 = false;
            double dX = (random.method_43056() ? 1 : -1) * (random.method_43058() * throwPower);
            double dZ = (random.method_43056() ? 1 : -1) * (random.method_43058() * throwPower);
            Abilities.setVelocity(entity, new class_243(dX, throwPower, dZ));
        }
    }

    @Override
    public void onAfterExplosion(final FpExplosion explosion, final Set<class_2338> blocks,
                                 final List<class_1309> entities) {
        class_3218 world = explosion.getWorld();
        class_243 pos = explosion.getPos();
        double size = explosion.getSize();
        SoundPlayer.of(world).setPos(pos).setVolume((float) (1 + size / 16)).setSound(FpSounds.EXPLOSION).play();
        // The cast truncates: size 3 with density 0.5 gives 4.5, so 4 dust emits, and a zero size
        // or density skips the loop.
        int count = (int) (size * size * particleDensity);
        Emitter dustEmitter = Emitter.of(world)
                .setDelta(size / 2)
                .setEffect(FpParticles.EXPLOSION_DUST);
        class_5819 random = world.method_8409();
        for (int i = 0; i < count; i++) {
            // Offsets are whole numbers bounded by the truncated size, so a size of 2.9 spreads
            // dust between -2 and 2 on each axis.
            int dX = random.method_39332((int) -size, (int) size);
            int dY = random.method_39332((int) -size, (int) size);
            int dZ = random.method_39332((int) -size, (int) size);
            dustEmitter.emit(pos.method_1031(dX, dY, dZ));
        }
        Emitter.of(world).setPos(pos).setDelta(size * 2).setCount(0)
                .setEffect(FpParticles.EXPLOSION_BLAST).emit();
    }
}
