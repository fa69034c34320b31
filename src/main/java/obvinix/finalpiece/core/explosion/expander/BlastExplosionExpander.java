/*
 * Adds visual and physical effects to a generic explosion. Before each block breaks, a random
 * share of broken blocks are turned into thrown entities. After the blast, it plays a sound,
 * scatters dust and blast particles, and sends camera shake to nearby players. The two constructor
 * densities decide how many thrown blocks and dust particles appear.
 */
package obvinix.finalpiece.core.explosion.expander;

import com.google.common.base.Predicates;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.SoundPlayer;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.camerashake.CameraShakeInfo;
import obvinix.finalpiece.core.camerashake.CameraShakeServer;
import obvinix.finalpiece.core.explosion.ExplosionExpander;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.registry.FpSounds;
import obvinix.finalpiece.registry.particle.FpParticles;

public class BlastExplosionExpander implements ExplosionExpander {
    private final double particleDensity;
    private final double fallingBlocksDensity;

    public BlastExplosionExpander(double particleDensity, double fallingBlocksDensity) {
        this.particleDensity = particleDensity;
        this.fallingBlocksDensity = fallingBlocksDensity;
    }

    @Override
    public void onBeforeBlockBreak(FpExplosion explosion, class_2338 pos, class_2680 state) {
        // Math.random() is in [0, 1), so a fallingBlocksDensity of 0.3 lets roughly 30% of blocks
        // through, 1 or more lets every block through, and 0 blocks almost all.
        if (Math.random() > fallingBlocksDensity) {
            return;
        }
        // When method_26212 fails for this state and position, the block breaks as usual with no
        // entity spawned.
        if (!state.method_26212(explosion.getWorld(), pos)) {
            return;
        }
        double size = explosion.getSize();
        class_5819 random = explosion.getWorld().method_8409();
        // Upward speed grows with the explosion size; size 16 gives a throwPower of 2.
        double throwPower = size / 8;
        var entity = class_1540.method_40005(explosion.getWorld(), pos, state);
        entity.field_7193 = false;

        // Each horizontal component gets a random sign and a random factor scaled by throwPower,
        // so blocks scatter in all directions while the vertical speed stays fixed at throwPower.
        double dX = (random.method_43056() ? 1 : -1) * random.method_43058() * throwPower;
        double dZ = (random.method_43056() ? 1 : -1) * random.method_43058() * throwPower;
        Abilities.setVelocity(entity, new class_243(dX, throwPower, dZ));
    }

    @Override
    public void onAfterExplosion(FpExplosion explosion, Set<class_2338> blocks, List<class_1309> entities) {
        class_3218 world = explosion.getWorld();
        class_243 pos = explosion.getPos();
        double size = explosion.getSize();
        // Larger blasts are louder; size 8 gives a volume of 1.5.
        SoundPlayer.of(world).setPos(pos).setVolume((float) (1 + size / 16)).setSound(FpSounds.EXPLOSION).play();

        // Dust scales with the number of affected blocks and is truncated; 200 blocks at a density
        // of 0.05 gives 10 particles.
        int count = (int) (blocks.size() * particleDensity);
        Emitter dustEmitter = Emitter.of(world).setDelta(size / 2).setEffect(FpParticles.EXPLOSION_DUST);
        var random = world.method_8409();
        for (int i = 0; i < count; i++) {
            // The size bounds are cast to int first, so a size of 5.7 gives offsets between -5 and
            // 5.
            int dX = random.method_39332((int) -size, (int) size);
            int dY = random.method_39332((int) -size, (int) size);
            int dZ = random.method_39332((int) -size, (int) size);
            dustEmitter.emit(pos.method_1031(dX, dY, dZ));
        }

        // A single effect at the centre, with count 0 and a delta of twice the size.
        Emitter.of(world).setPos(pos).setDelta(size * 2).setCount(0).setEffect(FpParticles.EXPLOSION_BLAST).emit();

        // Players inside a hitbox of three times the size around the centre receive the shake.
        List<class_3222> players = world.method_8390(class_3222.class, Abilities.hitbox(pos, size * 3), Predicates.alwaysTrue());
        double power = size * 0.025F;
        for (var player : players) {
            // Shake fades with distance; at size 8, power is 0.2, and a player 12 blocks away gets
            // v = 1 - 12/24 = 0.5, so the strength is 0.1 for 20.
            double v = 1 - (player.method_19538().method_1022(pos)) / (size * 3);
            CameraShakeServer.sendCameraShake(player, new CameraShakeInfo(power * v, 20));
        }
    }
}
