/*
 * Entity that exposes a stored starting position, read at a tick progress, for the stretching
 * renderer.
 */
package obvinix.finalpiece.registry.entity.custom.helper.stretching;

import net.minecraft.class_243;

public interface StretchingEntity {
    class_243 getOriginalPos(float tickProgress);

    void setOriginalPos(class_243 pos);
}
