/*
 * Defines a slowly drifting particle and the factory that makes it from a sprite provider. The
 * constructor rolls each flake's lifetime, scale and opacity from the particle's random and picks
 * a sprite. The factory builds one per call and ignores the particle parameters.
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

/**
 * Snowflake that drifts slowly down for 20 to 40 ticks.
 */
public class SnowParticle extends class_4003 {
    public SnowParticle(class_638 clientWorld, double x, double y, double z, class_4002 spriteProvider, double dX, double dY, double dZ) {
        super(clientWorld, x, y, z, dX, dY, dZ);
        this.field_28786 = 0.9F;
        // Both bounds are inclusive: one of the 21 values from 20 to 40 ticks.
        this.field_3847 = this.field_3840.method_39332(20, 40);
        // The factor is 2 or 3, so a snowflake is never smaller than twice the default scale,
        // where rust's factor is 1 or 2.
        this.field_17867 *= this.field_3840.method_39332(2, 3);
        this.field_3841 = 0.8F + this.field_3840.method_43057() * 0.2F;
        // Gravity 0.05, a sixth of rust's 0.3, which gives the slow drift.
        this.field_3844 = 0.05F;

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
            return new SnowParticle(world, x, y, z, this.spriteProvider, dX, dY, dZ);
        }
    }
}
