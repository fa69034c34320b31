// Stand-in for Minecraft's BlockState (one state of a block: the block and its property values).
package net.minecraft;

import java.util.Map;

public class class_2680 extends class_4970.class_4971 {
    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries, Map<Map<class_2769<?>, Comparable<?>>, class_2680> table) {
        super(block, entries, table);
    }

    @Override
    protected class_2680 asBlockState() {
        return this;
    }
}
