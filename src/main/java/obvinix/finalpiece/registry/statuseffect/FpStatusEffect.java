/*
 * Base class for the mod's status effects that passes both constructor forms to the game's effect
 * class and adds an ability-blocking hook.
 */
package obvinix.finalpiece.registry.statuseffect;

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
     * Defaults to false, so abilities stay usable unless a subclass overrides this.
     */
    public boolean shouldBlockAbilities(class_1309 user) {
        return false;
    }
}
