// Stand-in for Minecraft's SnowBlock (snow in 1 to 8 layers; its collision is one layer lower than its height).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2488 extends class_2248 {
    public static final class_2758 field_11518 = new class_2758("layers", 1, 8);

    public class_2488(class_4970.class_2251 settings) {
        super(settings, field_11518);
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.cuboid(0, 0, 0, 1, (state.method_11654(field_11518) - 1) / 8.0, 1);
    }

    @Override
    protected MapCodec<? extends class_2488> method_53969() {
        return method_54094(class_2488::new);
    }
}
