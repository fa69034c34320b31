// Stand-in for Minecraft's BlockPos (the integer position of one block).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** The block holding the point: each coordinate rounded down. */
    public static class_2338 method_49638(class_2374 pos) {
        return new class_2338((int) Math.floor(pos.getX()), (int) Math.floor(pos.method_10214()), (int) Math.floor(pos.getZ()));
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10059(class_2382 other) {
        return method_10069(-other.method_10263(), -other.method_10264(), -other.method_10260());
    }

    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    public class_243 method_46558() {
        return new class_243(method_10263() + 0.5, method_10264() + 0.5, method_10260() + 0.5);
    }

    /** Every block position the box touches, from its lower corner to its upper corner, x fastest. */
    public static Iterable<class_2338> method_62671(class_238 box) {
        return positions(box);
    }

    public static Stream<class_2338> method_29715(class_238 box) {
        return positions(box).stream();
    }

    /**
     * Unlike Minecraft, whose iteration reuses one mutable position and steps y before z, this
     * builds a list of new positions up front with z before y, so a large box holds every position
     * in memory at once.
     */
    private static List<class_2338> positions(class_238 box) {
        int minX = (int) Math.floor(box.field_1323);
        int minY = (int) Math.floor(box.field_1322);
        int minZ = (int) Math.floor(box.field_1321);
        int maxX = (int) Math.floor(box.field_1320);
        int maxY = (int) Math.floor(box.field_1325);
        int maxZ = (int) Math.floor(box.field_1324);
        List<class_2338> list = new ArrayList<>();
        for (int y = minY; y <= maxY; y++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int x = minX; x <= maxX; x++) {
                    list.add(new class_2338(x, y, z));
                }
            }
        }
        return list;
    }
}
