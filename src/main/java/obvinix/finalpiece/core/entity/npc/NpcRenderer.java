/*
 * Draws NPCs with the biped NpcModel. Each frame's state update copies hand swing progress, the
 * skin texture and held-item state from the entity into the render state. At render time the pose
 * stack is scaled down to player size, and the stored skin is returned as the texture to draw.
 */
package obvinix.finalpiece.core.entity.npc;

import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_10426;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_909;

public abstract class NpcRenderer<T extends NpcEntity, S extends NpcRenderState> extends class_909<T, S, NpcModel<S>> {
    public NpcRenderer(class_5617.class_5618 context, NpcModel<S> model) {
        super(context, model, 0.5F);
    }

    @Override
    public void method_4054(S renderState, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
        // 15/16 = 0.9375, which shrinks the NPC to the same scale used for player models.
        float playerScale = 15f / 16f;
        matrixStack.method_22905(playerScale, playerScale, playerScale);
        super.method_4054(renderState, matrixStack, vertexConsumerProvider, light);
    }

    @Override
    public class_2960 method_3885(S renderState) {
        return renderState.skinTexture;
    }

    @Override
    public void method_62366(T npc, S state, float tickProgress) {
        super.method_62366(npc, state, tickProgress);
        state.field_53404 = npc.method_6055(tickProgress);
        // The texture is fetched from the entity each frame, so a change in skin shows up without
        // any caching step.
        state.skinTexture = npc.getSkinTexture();
        class_10426.method_65577(npc, state, this.field_55298);
    }

    protected float method_55831(class_10017 state) {
        return super.method_55832((class_10042) state);
    }
}
