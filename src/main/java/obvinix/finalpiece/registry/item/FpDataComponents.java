/*
 * Registers custom item data components; HEART_OWNER_ID carries a UUID and is built with two
 * class_4844 fields.
 */
package obvinix.finalpiece.registry.item;

import java.util.UUID;
import java.util.function.UnaryOperator;

import net.minecraft.class_2378;
import net.minecraft.class_4844;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

import obvinix.finalpiece.FinalPiece;

public class FpDataComponents {
    public static final class_9331<UUID> HEART_OWNER_ID = of("heart_owner_id", builder -> builder.method_57881(class_4844.field_40825).method_57882(class_4844.field_48453));

    /**
     * The body is empty; calling it loads the class so the static components register.
     */
    public static void initialise() {}

    /**
     * Applies the operator to a new builder, builds it, and returns the registered value.
     */
    private static <T> class_9331<T> of(String id, UnaryOperator<class_9331.class_9332<T>> builderOperator) {
        return class_2378.method_10230(class_7923.field_49658, FinalPiece.id(id), builderOperator.apply(class_9331.method_57873()).method_57880());
    }
}
