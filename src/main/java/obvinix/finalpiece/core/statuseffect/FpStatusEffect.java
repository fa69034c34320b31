/*
 * Abstract base for the mod's effects that keeps both class_1291 constructor forms, with or
 * without a class_2394 particle, and adds one overridable ability-blocking hook.
 */
package obvinix.finalpiece.core.statuseffect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_2394;
import net.minecraft.class_4081;

public abstract class FpStatusEffect extends class_1291 {
    protected FpStatusEffect(class_4081 category, int color) {
        super(category, color);
    }

    protected FpStatusEffect(class_4081 category, int color, class_2394 particleEffect) {
        super(category, color, particleEffect);
    }

    /**
     * Defaults to false for every user, so an effect blocks abilities only if a subclass overrides
     * this with its own condition.
     */
    public boolean shouldBlockAbilities(class_1309 user) {
        return false;
    }
}
