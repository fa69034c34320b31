// Stand-in for Minecraft's FireBlock (the ordinary fire block).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2358 extends class_4770 {
    public class_2358(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2358> method_53969() {
        return method_54094(class_2358::new);
    }
}
