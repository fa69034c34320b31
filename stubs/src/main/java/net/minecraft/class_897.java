// Stand-in for Minecraft's EntityRenderer (fills a render state from its entity; drawing does nothing).
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
    protected float shadowRadius;

    protected class_897(class_5617.class_5618 context) {
    }

    public abstract S method_55269();

    /**
     * Entities are drawn while the camera at (x, y, z) is within 64 times their larger box side,
     * and never less than 64 blocks; the stand-in's frustum sees everything.
     */
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        double dx = entity.method_23317() - x;
        double dy = entity.method_23318() - y;
        double dz = entity.method_23321() - z;
        // The game multiplies the box's average side by 64 and by the entity view distance
        // setting, with no 64-block floor.
        double range = Math.max(64.0, Math.max(entity.method_17681(), entity.method_17682()) * 64.0);
        return dx * dx + dy * dy + dz * dz < range * range;
    }

    public void method_62354(T entity, S state, float tickProgress) {
        state.field_53330 = entity.method_17682();
        state.field_53332 = squaredDistanceToCamera(entity, tickProgress);
    }

    /** The camera is the client's player; without one, the distance is 0. */
    private static double squaredDistanceToCamera(class_1297 entity, float tickProgress) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) {
            return 0.0;
        }
        double distance = entity.method_30950(tickProgress).method_1022(client.field_1724.method_30950(tickProgress));
        return distance * distance;
    }

    public void method_3936(S state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // The base renderer would draw name labels; drawing does nothing in the stand-in.
    }

    protected float method_55831(class_10017 state) {
        return shadowRadius;
    }
}
