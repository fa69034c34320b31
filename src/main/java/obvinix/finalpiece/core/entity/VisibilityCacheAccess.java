/*
 * Exposes an owning mob plus two IntSets: visible entities and invisible entities.
 */
package obvinix.finalpiece.core.entity;

import it.unimi.dsi.fastutil.ints.IntSet;

import net.minecraft.class_1308;

public interface VisibilityCacheAccess {
    class_1308 getOwner();

    IntSet getVisibleEntities();

    IntSet getInvisibleEntities();
}
