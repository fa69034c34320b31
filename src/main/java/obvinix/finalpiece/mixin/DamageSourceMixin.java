/*
 * Runs at the head of the damage source tag check, isIn. For an FpDamageSource whose own tag set
 * holds the queried tag, it returns true at once and skips the vanilla check. In every other case
 * the vanilla check runs unchanged.
 */
package obvinix.finalpiece.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_6862;
import net.minecraft.class_8110;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import obvinix.finalpiece.core.ability.helper.damage.FpDamageSource;

@Mixin(class_1282.class)
public class DamageSourceMixin {

    @Inject(method = "isIn", at = @At("HEAD"), cancellable = true)
    public void redirectIsIn(class_6862<class_8110> tag, CallbackInfoReturnable<Boolean> cir) {
        class_1282 source = (class_1282) (Object) this;
        if (source instanceof FpDamageSource fpSource && fpSource.getTags().contains(tag)) {
            cir.setReturnValue(true);
        }
    }

}
