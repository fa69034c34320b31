/*
 * Particle spawned with the given motion that shrinks linearly to nothing over a lifetime drawn
 * from 10 to 20. The constructor randomises size and field_3841, stores the starting size and sets
 * field_3844 to -0.5. Each tick, before the base tick, field_17867 is recomputed from that stored
 * size and the ratio of field_3866 to field_3847.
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

public class GravityParticle extends class_4003 {
    private final float originalScale;

    public GravityParticle(class_638 clientWorld, double x, double y, double z, class_4002 spriteProvider, double dX, double dY, double dZ) {
        super(clientWorld, x, y, z, dX, dY, dZ);
        this.field_28786 = 0.95F;
        this.field_3847 = this.field_3840.method_39332(10, 20);
        this.field_17867 *= this.field_3840.method_39332(3, 5);
        // Captured after the random multiplier, so the shrink starts from the randomised size.
        this.originalScale = this.field_17867;
        // 0.9 plus a tenth of method_43057(); a draw of 0.5 gives 0.95.
        this.field_3841 = 0.9F + this.field_3840.method_43057() * 0.1F;
        this.field_3844 = -0.5F;

        method_18140(spriteProvider);
    }

    @Override
    public void method_3070() {
        // For example, an originalScale of 0.4 with field_3866 at 5 of a field_3847 of 10 gives
        // 0.2; it reaches 0 at the end of life.
        this.field_17867 = originalScale * (1.0F - (float) this.field_3866 / this.field_3847);

        super.method_3070();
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
            // Passes position and velocity through unchanged; parameters is not read.
            return new GravityParticle(world, x, y, z, this.spriteProvider, dX, dY, dZ);
        }
    }
}
