/*
 * Callbacks that FpExplosion.explode runs at each stage on its expanders, in insertion order. Each
 * defaults to a no-op, and allowBlockBreak defaults to true. Returning false skips only that
 * block's break and its before and after hooks.
 */
package obvinix.finalpiece.core.explosion;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public interface ExplosionExpander {
    default void onBeforeExplosion(FpExplosion explosion) {}
    default void onShapeCalculated(FpExplosion explosion, Set<class_2338> set) {}
    default void onBlocksCalculated(FpExplosion explosion, Set<class_2338> set) {}
    default void onBeforeBlockBreak(FpExplosion explosion, class_2338 pos, class_2680 state) {}
    default boolean allowBlockBreak(FpExplosion explosion, class_2338 pos, class_2680 state) {return true;}
    default void onAfterBlockBreak(FpExplosion explosion, class_2338 pos) {}
    default void onAfterExplosion(FpExplosion explosion, Set<class_2338> blocks, List<class_1309> entities) {}
}
