// Stand-in for Minecraft's BlockItem (the item form of a block).
package net.minecraft;

/**
 * Using it on a block places nothing here, unlike Minecraft's BlockItem.
 */
public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    public class_2248 getBlock() {
        return block;
    }
}
