// Stand-in for Minecraft's WorldAccess (a world's blocks, entities, random and game events).
package net.minecraft;

public interface class_1936 extends class_4538, class_1924, class_1945 {
    class_5819 method_8409();

    void method_33596(class_1297 entity, class_6880<class_5712> event, class_2338 pos);
}
