/*
 * Exposes the mob visibility cache's owner and its visible and invisible entity id sets through an
 * accessor interface. The getters return the shadowed fields themselves, so changes made by
 * callers act on the cache.
 */
package obvinix.finalpiece.mixin;

import it.unimi.dsi.fastutil.ints.IntSet;

import net.minecraft.class_1308;
import net.minecraft.class_1413;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import obvinix.finalpiece.core.entity.VisibilityCacheAccess;

@Mixin(class_1413.class)
public class MobVisibilityCacheMixin implements VisibilityCacheAccess {

    @Shadow @Final private class_1308 field_6691;
    @Shadow @Final private IntSet field_6692;
    @Shadow @Final private IntSet field_6690;

    @Override
    public class_1308 getOwner() {
        return this.field_6691;
    }

    @Override
    public IntSet getVisibleEntities() {
        return this.field_6692;
    }

    @Override
    public IntSet getInvisibleEntities() {
        return this.field_6690;
    }

}
