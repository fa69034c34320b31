/*
 * Sets fire to some of the blocks an explosion hits and extends burning on the entities it hit,
 * all after the explosion resolves. A density or tick count of 0 or below turns that part off.
 */
package obvinix.finalpiece.core.explosion.expander;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2358;

import obvinix.finalpiece.core.explosion.ExplosionExpander;
import obvinix.finalpiece.core.explosion.FpExplosion;

public class FireExplosionExpander implements ExplosionExpander {
    private final float fireDensity;
    private final int fireTicks;

    public FireExplosionExpander(float fireDensity, int fireTicks) {
        this.fireDensity = fireDensity;
        this.fireTicks = fireTicks;
    }

    @Override
    public void onAfterExplosion(FpExplosion explosion, Set<class_2338> blocks, List<class_1309> entities) {
        var world = explosion.getWorld();
        if (fireDensity > 0) {
            for (var block : blocks) {
                // Each position is kept with a chance of about fireDensity, so a density of 0.2
                // puts fire on roughly one position in five.
                if (Math.random() > fireDensity) {
                    continue;
                }
                // Positions that fail the method_30032 placement test with direction field_11033
                // are skipped.
                if (!class_2358.method_30032(world, block, class_2350.field_11033)) {
                    continue;
                }
                world.method_8652(block, class_2246.field_10036.method_9564(), -2);
            }
        }
        if (fireTicks > 0) {
            for (var entity : entities) {
                // Ticks stack on the current value instead of replacing it; an entity at 40 with
                // fireTicks 100 ends at 140.
                entity.method_20803(entity.method_20802() + fireTicks);
            }
        }
    }
}
