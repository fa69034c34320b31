/*
 * Biped NPC model that loads the slim or the regular player model layer, depending on the slim
 * flag.
 */
package obvinix.finalpiece.core.entity.npc;

import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;

public class NpcModel<S extends NpcRenderState> extends class_572<S> {
    public NpcModel(class_5617.class_5618 context, boolean slim) {
        super(context.method_32167(slim ? class_5602.field_27581 : class_5602.field_27577));
    }
}
