/*
 * Dust particle spawned without motion that fades linearly to invisible over a lifetime drawn from
 * 100 to 200. Its size comes from the first spawn argument, which the Factory passes from the
 * x-velocity slot. Each tick recomputes field_3841 from the stored starting value, before the base
 * tick runs.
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

public class ExplosionDustParticle extends class_4003 {
    private final float originalAlpha;

    public ExplosionDustParticle(class_638 clientWorld, double x, double y, double z, class_4002 spriteProvider, double scale) {
        super(clientWorld, x, y, z, 0.0, 0.0, 0.0);
        this.field_28786 = 0.9F;
        this.field_3847 = this.field_3840.method_39332(100, 200);
        // Same size formula as ExplosionBlastParticle but without abs: scale 1 gives 1.0 and scale
        // 3 gives -1.0.
        this.field_17867 = 2f * (1 - (float) scale * 0.5f);
        this.field_3841 = 0.5F + this.field_3840.method_43057() * 0.5F;
        // The starting field_3841 (0.5 plus half of method_43057()) is kept as the base of the
        // fade.
        this.originalAlpha = this.field_3841;
        this.field_3844 = 0.1F;

        method_18140(spriteProvider);
    }

    @Override
    public void method_3070() {
        // Linear fade: an originalAlpha of 0.8 with field_3866 at 50 of a field_3847 of 100 gives
        // 0.4.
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
        public class_703 method_3090(class_2400 parameters, class_638 world, double x, double y, double z, double scale, double dY, double dZ) {
            // dX is passed on as scale; dY and dZ are dropped.
            return new ExplosionDustParticle(world, x, y, z, this.spriteProvider, scale);
        }
    }
}
