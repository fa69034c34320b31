/*
 * Computes facing angles as class_241 values, either from a vector or, for a class_1308 that has a
 * target, from the direction toward that target, falling back to the entity's own method_5802
 * angle.
 */
package obvinix.finalpiece.core.ability.helper;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_241;
import net.minecraft.class_243;

public class FpVectors {
    public static class_241 toPolar(class_243 vec) {
        double length = vec.method_1033();

        // A zero-length vector gives pitch 0 instead of dividing by zero; (0, 1, 0) gives -90
        // degrees.
        double pitch = length == 0 ? 0 : -Math.asin(vec.field_1351 / length);
        double yaw = -Math.atan2(vec.field_1352, vec.field_1350);

        // Yaw from atan2 lies in -180..180 degrees and is shifted into 0..360; (1, 0, 0) gives
        // -90, which becomes 270.
        yaw = Math.toDegrees(yaw);
        pitch = Math.toDegrees(pitch);

        while (yaw >= 360) yaw -= 360;
        while (yaw < 0) yaw += 360;

        return new class_241((float) pitch, (float) yaw);
    }

    public static class_243 getDirection(class_1309 user) {
        return class_243.method_1034(getAngle(user));
    }

    public static class_243 getHorizontalDirection(class_1309 user) {
        return class_243.method_1030(0, getAngle(user).field_1342);
    }

    public static class_243 getVerticalDirection(class_1309 user) {
        return class_243.method_1030(getAngle(user).field_1343, 0);
    }

    public static class_241 getAngle(class_1309 user) {
        if (user instanceof class_1308 mob) {
            class_1309 target = mob.method_5968();
            if (target != null) {
                return toPolar(target.method_19538().method_1020(mob.method_19538()).method_1029());
            }
        }
        return user.method_5802();
    }
}
