// Stand-in for Minecraft's MobVisibilityCache (remembers, for one tick, which entities a mob can and cannot see).
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

public class class_1413 {
    private final class_1308 field_6691;
    private final IntSet field_6692 = new IntOpenHashSet();
    private final IntSet field_6690 = new IntOpenHashSet();

    public class_1413(class_1308 owner) {
        this.field_6691 = owner;
    }

    /** Hook: forgets everything (each tick of the mob). */
    public void clear() {
        field_6692.clear();
        field_6690.clear();
    }

    /** Hook: whether the owner can see the entity, asked of the owner once per tick. */
    public boolean canSee(class_1297 entity) {
        int id = entity.getId();
        if (field_6692.contains(id)) {
            return true;
        }
        if (field_6690.contains(id)) {
            return false;
        }
        boolean seen = field_6691.method_6057(entity);
        (seen ? field_6692 : field_6690).add(id);
        return seen;
    }
}
