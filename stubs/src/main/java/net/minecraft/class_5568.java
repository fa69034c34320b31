// Stand-in for Minecraft's EntityLike (what a world needs to know of an entity it holds).
package net.minecraft;

import java.util.UUID;

public interface class_5568 {
    UUID method_5667();

    class_2338 method_24515();

    class_238 method_5829();

    boolean method_31746();

    boolean method_31747();
}
