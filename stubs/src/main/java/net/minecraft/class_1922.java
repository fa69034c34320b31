// Stand-in for Minecraft's BlockView (something that answers block states, fluids and block entities by position).
package net.minecraft;

import java.util.stream.Stream;

public interface class_1922 extends class_5539 {
    class_2586 method_8321(class_2338 pos);

    class_2680 method_8320(class_2338 pos);

    class_3610 method_8316(class_2338 pos);

    /** The states of every block position the box touches. */
    default Stream<class_2680> method_29546(class_238 box) {
        return class_2338.method_29715(box).map(this::method_8320);
    }
}
