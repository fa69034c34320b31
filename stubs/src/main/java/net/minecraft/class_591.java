// Stand-in for Minecraft's PlayerEntityModel (the humanoid model with the player skin layout).
package net.minecraft;

public class class_591 extends class_572<class_10034> {
    public class_591(class_630 root) {
        super(root);
    }

    /** The player skin layout on a 64x64 texture; slim players have arms 3 wide instead of 4. */
    static class_5607 texturedModelData(boolean slim) {
        // Unlike Minecraft's player model, which also builds jacket, sleeve and pants layers over
        // the body, arms and legs, this stub builds only the head, hat, body, arms and legs.
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        class_5605 none = new class_5605(0.0F);
        float armWidth = slim ? 3.0F : 4.0F;
        float armY = slim ? 2.5F : 2.0F;
        class_5610 head = root.method_32117("head", class_5606.method_32108().method_32101(0, 0)
                .method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, none), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        head.method_32117("hat", class_5606.method_32108().method_32101(32, 0)
                .method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new class_5605(0.5F)), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16)
                .method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, none), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16)
                .method_32098(1.0F - armWidth, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, none), class_5603.method_32090(-5.0F, armY, 0.0F));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(32, 48)
                .method_32098(-1.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, none), class_5603.method_32090(5.0F, armY, 0.0F));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16)
                .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, none), class_5603.method_32090(-1.9F, 12.0F, 0.0F));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(16, 48)
                .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, none), class_5603.method_32090(1.9F, 12.0F, 0.0F));
        return class_5607.method_32110(data, 64, 64);
    }
}
