/*
 * Model that stretches its root part according to the render state's distance. After the base
 * animation step, it sets the root's field_37940 to that distance and adds eight times the
 * distance to field_3655.
 */
package obvinix.finalpiece.registry.entity.custom.helper.stretching;

import java.util.function.Function;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_583;
import net.minecraft.class_630;

public class StretchingEntityModel<S extends StretchingEntityRenderState> extends class_583<S> {
    protected StretchingEntityModel(class_630 root) {
        super(root);
    }

    protected StretchingEntityModel(class_630 modelPart, Function<class_2960, class_1921> layerFactory) {
        super(modelPart, layerFactory);
    }

    @Override
    public void method_2819(S state) {
        super.method_2819(state);

        // Narrowed from double to float; precision loss only matters for very large distances.
        float distance = (float) state.distance;
        this.field_54014.field_37940 = distance;
        // Added to the value the base step left, so a distance of 2.5 raises field_3655 by 20.
        this.field_54014.field_3655 += distance * 8.0f;
    }
}
