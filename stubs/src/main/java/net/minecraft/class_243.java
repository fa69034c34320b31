// Stand-in for Minecraft's Vec3d (an immutable vector of three doubles).
package net.minecraft;

public class class_243 implements class_2374 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);
    public static final class_9139<class_2540, class_243> field_52694 = new class_9139<>() {
        @Override
        public class_243 decode(class_2540 buf) {
            return new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
        }

        @Override
        public void encode(class_2540 buf, class_243 value) {
            buf.writeDouble(value.field_1352);
            buf.writeDouble(value.field_1351);
            buf.writeDouble(value.field_1350);
        }
    };

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** The lower corner of the block or vector, as doubles. */
    public static class_243 method_24954(class_2382 vec) {
        return new class_243(vec.method_10263(), vec.method_10264(), vec.method_10260());
    }

    /** The unit vector looking along the rotation: pitch is x, yaw is y, in degrees. */
    public static class_243 method_1034(class_241 rotation) {
        return method_1030(rotation.field_1343, rotation.field_1342);
    }

    /**
     * The unit vector looking along pitch and yaw, in degrees: yaw 0 looks towards +z and grows
     * towards -x, a positive pitch looks down.
     */
    public static class_243 method_1030(float pitch, float yaw) {
        // The game uses a float sine table here, so its vectors can differ slightly from these
        // exact ones.
        double p = Math.toRadians(pitch);
        double w = Math.toRadians(yaw);
        double horizontal = Math.cos(p);
        return new class_243(-Math.sin(w) * horizontal, -Math.sin(p), Math.cos(w) * horizontal);
    }

    public class_243 method_1019(class_243 other) {
        return method_1031(other.field_1352, other.field_1351, other.field_1350);
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    public class_243 method_1020(class_243 other) {
        return method_1031(-other.field_1352, -other.field_1351, -other.field_1350);
    }

    public class_243 method_1021(double factor) {
        return method_18805(factor, factor, factor);
    }

    public class_243 method_18805(double x, double y, double z) {
        return new class_243(field_1352 * x, field_1351 * y, field_1350 * z);
    }

    /** This vector scaled to length 1, or the zero vector when it is (almost) zero. */
    public class_243 method_1029() {
        double length = method_1033();
        return length < 1.0E-5 ? field_1353 : new class_243(field_1352 / length, field_1351 / length, field_1350 / length);
    }

    public double method_1033() {
        return Math.sqrt(field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350);
    }

    public double method_1022(class_243 other) {
        return method_1020(other).method_1033();
    }

    /** True when the point is closer than distance. */
    public boolean method_24802(class_2374 pos, double distance) {
        double dx = pos.getX() - field_1352;
        double dy = pos.method_10214() - field_1351;
        double dz = pos.getZ() - field_1350;
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }

    @Override
    public double getX() {
        return field_1352;
    }

    @Override
    public double method_10214() {
        return field_1351;
    }

    @Override
    public double getZ() {
        return field_1350;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0
                && Double.compare(v.field_1351, field_1351) == 0 && Double.compare(v.field_1350, field_1350) == 0;
    }

    @Override
    public int hashCode() {
        return (Double.hashCode(field_1352) * 31 + Double.hashCode(field_1351)) * 31 + Double.hashCode(field_1350);
    }

    @Override
    public String toString() {
        return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
    }
}
