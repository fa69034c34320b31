// Stand-in for Minecraft's BipedEntityModel (a humanoid model: head with hat, body, two arms, two legs).
package net.minecraft;

public class class_572<T extends class_10034> extends class_583<T> {
    public final class_630 field_3398;
    final class_630 hat;
    public final class_630 field_3391;
    public final class_630 field_3401;
    public final class_630 field_27433;
    public final class_630 field_3392;
    public final class_630 field_3397;

    public class_572(class_630 root) {
        super(root);
        this.field_3398 = root.getChild("head");
        this.hat = field_3398.getChild("hat");
        this.field_3391 = root.getChild("body");
        this.field_3401 = root.getChild("right_arm");
        this.field_27433 = root.getChild("left_arm");
        this.field_3392 = root.getChild("right_leg");
        this.field_3397 = root.getChild("left_leg");
    }

    /** Swings the right arm forward and turns the body with the hand swing progress. */
    @Override
    public void method_2819(T state) {
        super.method_2819(state);
        float progress = state.field_53404;
        if (progress > 0.0F) {
            // Unlike Minecraft, no eased swing curve, no arm roll and no pivot shift, and always
            // the right arm.
            float swing = (float) Math.sin(progress * Math.PI);
            field_3391.yaw = (float) Math.sin(Math.sqrt(progress) * Math.PI * 2.0) * 0.2F;
            field_3401.yaw += field_3391.yaw;
            field_3401.pitch -= swing * 1.2F;
        }
    }
}
