/*
 * Values that FpProjectileRenderer.method_62354 copies from the entity for each frame.
 */
package obvinix.finalpiece.core.entity.projectile;

import net.minecraft.class_10017;

public class FpProjectileState extends class_10017 {
    public float pitch;
    public float yaw;
    public boolean hakiCovered;
}
