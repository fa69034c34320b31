// Stand-in for Minecraft's TransparentBlock (a block that can be seen through).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_8923 extends class_2248 {
    public class_8923(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_8923> method_53969() {
        return method_54094(class_8923::new);
    }
}
