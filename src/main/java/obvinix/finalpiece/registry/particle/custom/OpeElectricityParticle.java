/*
 * Builds a particle that sets fixed and randomized values on inherited fields and then passes the
 * sprite provider to method_18140. The nested Factory keeps one sprite provider and gives it to a
 * new particle on each method_3090 call, along with the world, position and velocity it receives.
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

public class OpeElectricityParticle extends class_4003 {
    public OpeElectricityParticle(class_638 clientWorld, double x, double y, double z, class_4002 spriteProvider, double dX, double dY, double dZ) {
        super(clientWorld, x, y, z, dX, dY, dZ);
        field_28786 = 1.1F;
        // field_3847 and the multiplier on field_17867 each come from a separate method_39332 call
        // on field_3840, so each particle gets its own values.
        field_3847 = field_3840.method_39332(5, 40);
        field_17867 *= field_3840.method_39332(3, 5);
        field_3841 = 0.8F + field_3840.method_43057() * 0.2F;
        field_3844 = -0.05F;
        this.method_18140(spriteProvider);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Nullable
        @Override
        public class_703 method_3090(class_2400 parameters, class_638 world, double x, double y, double z, double dX, double dY, double dZ) {
            // The parameters argument is not used.
            return new OpeElectricityParticle(world, x, y, z, spriteProvider, dX, dY, dZ);
        }
    }
}
