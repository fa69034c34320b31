/*
 * Cobweb particle that spins in a random direction and shrinks to nothing over its lifetime. The
 * constructor randomises lifetime and size, records the starting size and picks a direction with
 * method_43056(). Each tick, after the base tick, rotation and size are recomputed from the ratio
 * of field_3866 to field_3847.
 */
package obvinix.finalpiece.registry.particle.custom;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.jetbrains.annotations.Nullable;

public class CobwebParticle extends class_4003 {
    /**
     * Fixed at spawn: true makes the rotation positive, false negative.
     */
    private final boolean turnDirection;
    /**
     * Starting field_17867 after the random multiplier, used as the base for the linear shrink.
     */
    private final float originalScale;

    public CobwebParticle(class_638 clientWorld, double x, double y, double z, class_4002 spriteProvider, double dX, double dY, double dZ) {
        super(clientWorld, x, y, z, dX, dY, dZ);
        this.field_28786 = 0.95F;
        this.field_3847 = this.field_3840.method_39332(20, 40);
        this.field_17867 *= this.field_3840.method_39332(2, 4);
        this.originalScale = this.field_17867;
        this.turnDirection = this.field_3840.method_43056();

        method_18140(spriteProvider);
    }

    @Override
    public void method_3070() {
        // The base tick runs first, so rotation and size are computed from the counter as it
        // stands after that tick.
        super.method_3070();

        // With field_3847 at 30 and field_3866 at 15, progress is 0.5.
        float progress = (float) this.field_3866 / this.field_3847;

        // The old field_3839 is copied into field_3857 before it is overwritten, which keeps the
        // two values one tick apart.
        this.field_3857 = this.field_3839;
        // Rotation grows linearly to 4 at the end of life; at progress 0.5 it is 2.0 or -2.0,
        // depending on turnDirection.
        this.field_3839 = (turnDirection ? 1 : -1) * progress * 4f;

        // At progress 0.5, a particle that started at 0.6 is at 0.3; it reaches 0 when field_3866
        // equals field_3847.
        this.field_17867 = originalScale * (1.0F - progress);
    }

    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Environment(value= EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        @Nullable
        public class_703 method_3090(class_2400 parameters, class_638 world, double x, double y, double z, double dX, double dY, double dZ) {
            return new CobwebParticle(world, x, y, z, this.spriteProvider, dX, dY, dZ);
        }
    }
}
