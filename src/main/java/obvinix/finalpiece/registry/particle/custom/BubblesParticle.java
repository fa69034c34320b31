/*
 * Builds a bubbles particle whose lifetime, size and field_3841 are randomised in the constructor,
 * plus the Factory the client registry uses to create it from spawn arguments. All values are
 * fixed at construction, since the class has no tick override.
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

public class BubblesParticle extends class_4003 {
    public BubblesParticle(class_638 clientWorld, double x, double y, double z, class_4002 spriteProvider, double dX, double dY, double dZ) {
        super(clientWorld, x, y, z, dX, dY, dZ);
        this.field_28786 = 0.75F;
        // field_3847 is drawn from method_39332(10, 20), and field_17867 is then multiplied by a
        // second whole-number draw of 3 to 5.
        this.field_3847 = this.field_3840.method_39332(10, 20);
        this.field_17867 *= this.field_3840.method_39332(3, 5);
        // With method_43057() returning 0.5, field_3841 = 0.4 + 0.15 = 0.55.
        this.field_3841 = 0.4F + this.field_3840.method_43057() * 0.3F;
        this.field_3844 = 0.5F;

        // Sets the sprite once from the provider; nothing in this class changes it afterwards.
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
            // Ignores parameters and passes the position and all three velocity components
            // straight through.
            return new BubblesParticle(world, x, y, z, this.spriteProvider, dX, dY, dZ);
        }
    }
}
