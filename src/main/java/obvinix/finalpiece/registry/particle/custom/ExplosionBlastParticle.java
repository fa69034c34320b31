/*
 * Stationary blast particle whose size comes from the first spawn argument and whose sprite is
 * refreshed on every tick. The Factory reads the x-velocity slot as a scale and drops the other
 * two. The particle zeroes its motion and draws a lifetime from 10 to 15. Each tick it updates its
 * sprite from the stored provider before the base tick runs.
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

public class ExplosionBlastParticle extends class_4003 {
    /**
     * Stored because method_18142 is called again on every tick, unlike the particles here that
     * set their sprite once.
     */
    private final class_4002 spriteProvider;

    public ExplosionBlastParticle(class_638 clientWorld, double x, double y, double z, class_4002 spriteProvider, double scale) {
        super(clientWorld, x, y, z, 0.0, 0.0, 0.0);
        // Motion is zeroed after the super constructor, overriding whatever it set.
        this.field_3852 = 0.0;
        this.field_3869 = 0.0;
        this.field_3850 = 0.0;
        this.spriteProvider = spriteProvider;
        this.field_3847 = this.field_3840.method_39332(10, 15);
        // Size falls as scale rises: scale 0 gives 2.0, 1 gives 1.0 and 2 gives 0; the abs folds
        // larger scales back up, so 4 gives 2.0.
        this.field_17867 = Math.abs(2f * (1 - (float) scale * 0.5f));

        method_18142(spriteProvider);
    }

    @Override
    public void method_3070() {
        // The sprite is chosen before super.method_3070() runs.
        this.method_18142(this.spriteProvider);
        super.method_3070();
    }

    public class_3999 method_18122() {
        // Returns field_17828, whereas the other particles here return field_17829.
        return class_3999.field_17828;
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
            // The dX slot carries the scale; dY and dZ are unused.
            return new ExplosionBlastParticle(world, x, y, z, this.spriteProvider, scale);
        }
    }
}
