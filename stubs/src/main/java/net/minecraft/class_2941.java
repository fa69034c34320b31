// Stand-in for Minecraft's TrackedDataHandler (how one kind of tracked entity value is written to a buffer and read back).
package net.minecraft;

public interface class_2941<T> {
    class_9139<? super class_9129, T> codec();

    static <T> class_2941<T> method_56031(class_9139<? super class_9129, T> codec) {
        return () -> codec;
    }
}
