// Stand-in for Minecraft's BlockHitResult (a block that was hit, or a miss at the end of the ray).
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;
    private final class_2350 side;
    private final boolean missed;

    public class_3965(class_243 pos, class_2338 blockPos, class_2350 side, boolean missed) {
        super(pos);
        this.blockPos = blockPos;
        this.side = side;
        this.missed = missed;
    }

    public class_2338 getBlockPos() {
        return blockPos;
    }

    /** The face of the block that was hit. */
    public class_2350 method_17780() {
        return side;
    }

    @Override
    public class_239.class_240 method_17783() {
        return missed ? class_239.class_240.field_1333 : class_239.class_240.BLOCK;
    }
}
