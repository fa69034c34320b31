// Stand-in for Minecraft's WorldView (block view with registries, biomes and light).
package net.minecraft;

public interface class_4538 extends class_1922 {
    class_5455 method_30349();

    class_6880<class_1959> method_23753(class_2338 pos);

    int method_22339(class_2338 pos);
}
