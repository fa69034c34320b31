/*
 * Five colour constants packed from RGB components: one light grey named white and four named for
 * ability states.
 */
package obvinix.finalpiece.util;

import net.minecraft.class_9848;

public class FpColors {
    public static final int WHITE     = class_9848.method_61323(219, 219, 219);

    public static final int NOT_ACTIVE = class_9848.method_61323(163, 163, 163);
    public static final int IN_USE     = class_9848.method_61323(135, 219, 129);

    public static final int HOLDING    = class_9848.method_61323(110, 129, 212);

    public static final int ON_COOLDOWN = class_9848.method_61323(227, 92, 54);

}
