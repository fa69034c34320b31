package obvinix.finalpiece.core.ability.helper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Block and point sets for the shapes abilities build or draw. Every returned collection is a
 * new, mutable one.
 */
public class Geometry {
    /**
     * Upright cylinder around the center: every position within r blocks horizontally, h layers
     * high, with the center's layer in the middle. For example h = 5 covers two layers below the
     * center, its own layer and two above.
     */
    public static Set<class_2338> createBlockCylinder(class_2338 center, int r, int h) {
        Set<class_2338> blocks = new HashSet<>();
        int bottom = -(h / 2);
        for (int y = bottom; y < bottom + h; y++) {
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    if (x * x + z * z <= r * r) {
                        blocks.add(center.method_10069(x, y, z));
                    }
                }
            }
        }
        return blocks;
    }

    /**
     * Every position within r blocks of the center, the center included.
     */
    public static Set<class_2338> createBlockSphere(class_2338 center, int r) {
        Set<class_2338> blocks = new HashSet<>();
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    if (x * x + y * y + z * z <= r * r) {
                        blocks.add(center.method_10069(x, y, z));
                    }
                }
            }
        }
        return blocks;
    }

    /**
     * The one block thick shell of the sphere: positions farther than r - 1 from the center but
     * within r. A radius of 0 gives the center alone.
     */
    public static Set<class_2338> createHollowBlockSphere(class_2338 center, int r) {
        Set<class_2338> blocks = new HashSet<>();
        int inner = (r - 1) * (r - 1);
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    int distance = x * x + y * y + z * z;
                    if (distance <= r * r && (r == 0 || distance > inner)) {
                        blocks.add(center.method_10069(x, y, z));
                    }
                }
            }
        }
        return blocks;
    }

    /**
     * Wall centred on the point: w blocks along the yaw direction, h blocks upright and depth
     * blocks across it. Yaw is in degrees as for entities (0 points to +Z, 90 to -X), so passing
     * the user's yaw + 90 gives a wall across the user's line of sight. One point is taken per
     * block of each size, so a wall along an axis is exactly w by h by depth blocks, and a turned
     * one is a staircase whose blocks touch at least at their edges.
     */
    public static Set<class_2338> createBlockWall(class_243 center, int w, int h, int depth, float yaw) {
        Set<class_2338> blocks = new HashSet<>();
        double radians = Math.toRadians(yaw);
        // Unit vectors along the wall's width and across it
        double widthX = -Math.sin(radians), widthZ = Math.cos(radians);
        double depthX = widthZ, depthZ = -widthX;
        for (int a = 0; a < w; a++) {
            double i = a - (w - 1) / 2.0;
            for (int b = 0; b < h; b++) {
                double j = b - (h - 1) / 2.0;
                for (int c = 0; c < depth; c++) {
                    double k = c - (depth - 1) / 2.0;
                    double x = center.field_1352 + widthX * i + depthX * k;
                    double y = center.field_1351 + j;
                    double z = center.field_1350 + widthZ * i + depthZ * k;
                    blocks.add(class_2338.method_49638(new class_243(x, y, z)));
                }
            }
        }
        return blocks;
    }

    /**
     * Points evenly spread on a flat circle of radius r around the center, at the center's
     * height. No points give an empty list.
     */
    public static List<class_243> createCircle(class_243 center, double r, int points) {
        List<class_243> circle = new ArrayList<>();
        for (int i = 0; i < points; i++) {
            double angle = 2 * Math.PI * i / points;
            circle.add(center.method_1031(Math.cos(angle) * r, 0, Math.sin(angle) * r));
        }
        return circle;
    }
}
