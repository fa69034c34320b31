/*
 * Draws an entity as a group of block states placed at offsets from it. The update step copies the
 * entity's map, interpolated position and biome into a MultiBlockEntityRenderState. The draw step
 * wraps that state in a MultiBlockView, so neighbour queries during block rendering read from the
 * map rather than the world, and then draws each entry translated by its key. Model parts and
 * vertex buffers are cached per distinct state, but only within a single draw call.
 */
package obvinix.finalpiece.registry.entity.custom.helper.multiblock;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_10889;
import net.minecraft.class_1297;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_4696;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_776;
import net.minecraft.class_897;

public class MultiBlockEntityRenderer<T extends class_1297 & MultiBlockEntity> extends class_897<T, MultiBlockEntityRenderState> {
    private final class_776 blockRenderManager;

    public MultiBlockEntityRenderer(class_5617.class_5618 context) {
        super(context);
        this.blockRenderManager = context.method_43337();
    }

    @Override
    public void method_3936(MultiBlockEntityRenderState renderState, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Built anew on each draw around the current render state; the client world from
        // class_310.method_1551() answers the shading and light calls that MultiBlockView
        // delegates.
        class_1920 renderView = new MultiBlockView(class_310.method_1551().field_1687, renderState);

        matrices.method_22903();
        // Lifts the whole group by half of the render state's field_53330 before any per-entry
        // offset is added.
        matrices.method_46416(0, renderState.field_53330 / 2.0F, 0);
        // Both caches are local to this call. Entries with equal states share one part list and
        // one buffer, so the random part choice is made once per state, seeded from the position
        // of the first entry seen with that state.
        Map<class_2680, List<class_10889>> partsMap = new HashMap<>();
        Map<class_2680, class_4588> bufferMap = new HashMap<>();

        for (Map.Entry<class_2338, class_2680> entry : renderState.multiBlockMap.entrySet()) {
            class_2338 pos = entry.getKey();
            class_2680 state = entry.getValue();

            // Each entry's translation is pushed here and popped at the end of the loop body, so
            // offsets never build up from one entry to the next.
            matrices.method_22903();
            matrices.method_46416(pos.method_10263(), pos.method_10264(), pos.method_10260());

            List<class_10889> parts;
            if (partsMap.containsKey(state)) {
                parts = partsMap.get(state);
            } else {
                parts = this.blockRenderManager.method_3349(state).method_68512(class_5819.method_43049(state.method_26190(pos)));
                partsMap.put(state, parts);
            }
            class_4588 buffer;
            if (bufferMap.containsKey(state)) {
                buffer = bufferMap.get(state);
            } else {
                buffer = vertexConsumers.getBuffer(class_4696.method_29359(state));
                bufferMap.put(state, buffer);
            }

            // The map key is passed as the position, which matches the keys MultiBlockView
            // resolves, so neighbour checks see the other blocks in the group.
            this.blockRenderManager.method_3350().method_3374(renderView, parts, state, pos, matrices, buffer, true, 6265536);
            matrices.method_22909();
        }

        // Closes the outer push, so the half-height lift does not reach the superclass draw below.
        matrices.method_22909();

        super.method_3936(renderState, matrices, vertexConsumers, light);
    }

    @Override
    public void method_62354(T entity, MultiBlockEntityRenderState state, float tickProgress) {
        super.method_62354(entity, state, tickProgress);
        state.multiBlockMap = entity.getMultiBlockMap();
        state.pos = entity.method_30950(tickProgress);
        // A single biome is taken at the entity's block position, so every block in the map is
        // tinted as if it stood there.
        state.biome = entity.method_37908().method_23753(entity.method_24515());
    }

    @Override
    public MultiBlockEntityRenderState method_55269() {
        return new MultiBlockEntityRenderState();
    }

    /**
     * Returns true for every frustum and position, so culling never skips this entity, even when
     * its blocks extend far beyond it.
     */
    @Override
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        return true;
    }
}
