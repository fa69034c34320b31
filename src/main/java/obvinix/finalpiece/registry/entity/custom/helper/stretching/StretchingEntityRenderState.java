/*
 * Projectile render state that also holds the starting position and the straight-line distance to
 * it; both are set by StretchingEntityRenderer and read by StretchingEntityModel.
 */
package obvinix.finalpiece.registry.entity.custom.helper.stretching;

import net.minecraft.class_243;

import obvinix.finalpiece.core.entity.projectile.FpProjectileState;

public class StretchingEntityRenderState extends FpProjectileState {
    public class_243 originalPos;
    public double distance;
}
