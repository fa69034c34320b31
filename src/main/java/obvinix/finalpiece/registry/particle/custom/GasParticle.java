/*
 * Gas puff spawned with the given motion that shrinks by a fixed fraction and fades out over a
 * lifetime drawn from 20 to 30. The constructor randomises size and the starting field_3841 and
 * stores that value. Each tick, before the base tick, it multiplies field_17867 by 0.95 and sets
 * field_3841 from the ratio of field_3866 to field_3847.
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

public class GasParticle extends class_4003 {
    private final float originalAlpha;

    public GasParticle(class_638 clientWorld, double x, double y, double z, class_4002 spriteProvider, double dX, double dY, double dZ) {
        super(clientWorld, x, y, z, dX, dY, dZ);
        this.field_28786 = 0.75F;
        this.field_3847 = this.field_3840.method_39332(20, 30);
        this.field_17867 *= this.field_3840.method_39332(4, 6);
        // With method_43057() returning 0.5, field_3841 starts at 0.9, which becomes
        // originalAlpha.
        this.field_3841 = 0.8F + this.field_3840.method_43057() * 0.2F;
        this.originalAlpha = this.field_3841;
        // A negative field_3844, the opposite sign of the value used by BubblesParticle and
        // IceParticle.
        this.field_3844 = -0.1F;

        method_18140(spriteProvider);
    }

    @Override
    public void method_3070() {
        // The shrink compounds: after 20 ticks the size is 0.95^20 ≈ 0.36 of its start, whatever
        // the lifetime.
        this.field_17867 *= 0.95F;

        // Linear fade: at field_3866 15 of 30, a starting 0.9 becomes 0.45.
        this.field_3841 = this.originalAlpha * (1.0F - (float) this.field_3866 / this.field_3847);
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
            return new GasParticle(world, x, y, z, this.spriteProvider, dX, dY, dZ);
        }
    }
}
