/*
 * Creates an ice particle whose lifetime, size and field_3841 are randomised in the constructor
 * and never changed afterwards, plus the Factory the client registry uses to build it from spawn
 * arguments.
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

public class IceParticle extends class_4003 {
    public IceParticle(class_638 clientWorld, double x, double y, double z, class_4002 spriteProvider, double dX, double dY, double dZ) {
        super(clientWorld, x, y, z, dX, dY, dZ);
        this.field_28786 = 0.75F;
        this.field_3847 = this.field_3840.method_39332(10, 20);
        // The size multiplier is a whole number from method_39332(2, 4), one step smaller than the
        // 3 to 5 range in BubblesParticle.
        this.field_17867 *= this.field_3840.method_39332(2, 4);
        // 0.8 plus a fifth of method_43057(); a draw of 0.5 gives 0.9.
        this.field_3841 = 0.8F + this.field_3840.method_43057() * 0.2F;
        // field_3844 and field_28786 match BubblesParticle; the two classes differ only in their
        // size and field_3841 ranges.
        this.field_3844 = 0.5F;

        method_18140(spriteProvider);
    }

    @Override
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
            return new IceParticle(world, x, y, z, this.spriteProvider, dX, dY, dZ);
        }
    }
}
