/*
 * Shapes an explosion into a freezing blast. Blocks in one tag are kept intact, and each broken
 * position is refilled with one of two blocks. After the blast, freeze time is added to the hit
 * entities and a sound plus ice particles are shown. Block breaking is handled before the
 * after-explosion effects, one position at a time.
 */
package obvinix.finalpiece.core.explosion.expander;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.SoundPlayer;
import obvinix.finalpiece.core.explosion.ExplosionExpander;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.registry.FpSounds;
import obvinix.finalpiece.registry.particle.FpParticles;

public class IceExplosionExpander implements ExplosionExpander {
    private final int freezeTicks;
    private final double particleDensity;

    public IceExplosionExpander(int freezeTicks, double particleDensity) {
        this.freezeTicks = freezeTicks;
        this.particleDensity = particleDensity;
    }

    @Override
    public boolean allowBlockBreak(FpExplosion explosion, class_2338 pos, class_2680 state) {
        // Returning false keeps blocks in tag class_3481.field_15467 from being broken at all.
        return !state.method_26164(class_3481.field_15467);
    }

    @Override
    public void onAfterBlockBreak(FpExplosion explosion, class_2338 pos) {
        var world = explosion.getWorld();
        // The state is read after the break, so it shows what occupies the position now, not the
        // block that was destroyed.
        class_2680 state = world.method_8320(pos);
        // A position holding field_10382 becomes field_10295. Every other position becomes
        // field_10225, so no broken position is left as it was.
        if (state.method_27852(class_2246.field_10382)) {
            world.method_8652(pos, class_2246.field_10295.method_9564(), -2);
        } else {
            world.method_8652(pos, class_2246.field_10225.method_9564(), -2);
        }
    }

    @Override
    public void onAfterExplosion(FpExplosion explosion, Set<class_2338> blocks, List<class_1309> entities) {
        // Like fire ticks elsewhere, freeze time adds to the current value; 50 existing plus 140
        // freezeTicks gives 190.
        entities.forEach(entity -> entity.method_32317(entity.method_32312() + freezeTicks));

        class_3218 world = explosion.getWorld();
        class_243 pos = explosion.getPos();
        double size = explosion.getSize();
        SoundPlayer.of(world).setPos(pos).setVolume((float) (1 + size / 16)).setSound(FpSounds.EXPLOSION).play();

        // Unlike the blast expander, the particle count depends on size squared rather than the
        // block count; size 6 at a density of 0.5 gives 18.
        int count = (int) (size * size * particleDensity);
        Emitter dustEmitter = Emitter.of(world).setDelta(size / 2).setEffect(FpParticles.ICE);
        var random = world.method_8409();
        for (int i = 0; i < count; i++) {
            // Offsets are truncated to whole blocks within ±size around the centre.
            int dX = random.method_39332((int) -size, (int) size);
            int dY = random.method_39332((int) -size, (int) size);
            int dZ = random.method_39332((int) -size, (int) size);
            dustEmitter.emit(pos.method_1031(dX, dY, dZ));
        }

        Emitter.of(world).setPos(pos).setDelta(size * 2).setCount(0).setEffect(FpParticles.ICE_EXPLOSION_BLAST).emit();
    }
}
