/*
 * Ground navigation subclass that passes the mob and world to its parent and adds no behavior.
 */
package obvinix.finalpiece.core.entity.npc;

import net.minecraft.class_1308;
import net.minecraft.class_1409;
import net.minecraft.class_1937;

public class NpcNavigation extends class_1409 {
    public NpcNavigation(class_1308 mobEntity, class_1937 world) {
        super(mobEntity, world);
    }
}
