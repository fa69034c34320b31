/*
 * Render state that also carries the NPC's skin texture to the renderer.
 */
package obvinix.finalpiece.core.entity.npc;

import net.minecraft.class_10034;
import net.minecraft.class_2960;

public class NpcRenderState extends class_10034 {
    public class_2960 skinTexture;
}
