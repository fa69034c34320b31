// Stand-in for Minecraft's PlayerAbilities (whether a player may fly, is flying, and how fast).
package net.minecraft;

public class class_1656 {
    public boolean field_7478;
    public boolean field_7479;
    private float flySpeed = 0.05F;

    public void method_7248(float flySpeed) {
        this.flySpeed = flySpeed;
    }

    /** Takes over every value of the other abilities. */
    public void copyFrom(class_1656 other) {
        this.field_7478 = other.field_7478;
        this.field_7479 = other.field_7479;
        this.flySpeed = other.flySpeed;
    }
}
