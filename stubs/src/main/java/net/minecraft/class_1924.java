// Stand-in for Minecraft's EntityView (entity queries of a world).
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public interface class_1924 {
    /** Entities of the class whose box meets the given box and that pass the predicate, in the order they were added. */
    <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate);

    /** The nearest player within maxDistance (any distance when negative) that passes the predicate (all when null), or null. */
    class_1657 method_8604(double x, double y, double z, double maxDistance, Predicate<class_1297> predicate);
}
