// Stand-in for Minecraft's Particle (a client-side particle that moves by its velocity and dies of age).
package net.minecraft;

public abstract class class_703 {
    protected final class_638 world;
    protected double x;
    protected double y;
    protected double z;
    protected double lastX;
    protected double lastY;
    protected double lastZ;
    protected double field_3852;
    protected double field_3869;
    protected double field_3850;
    protected final class_5819 field_3840 = class_5819.method_43047();
    protected int field_3866;
    protected int field_3847;
    protected float field_3844;
    protected float field_28786 = 0.98F;
    protected float field_3841 = 1.0F;
    protected float field_3839;
    protected float field_3857;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this.world = world;
        this.x = this.lastX = x;
        this.y = this.lastY = y;
        this.z = this.lastZ = z;
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
        // Between 4 and 40 ticks, short lives being the most likely.
        this.field_3847 = (int) (4.0F / (field_3840.method_43057() * 0.9F + 0.1F));
    }

    /**
     * One tick: ages the particle (it dies once its age reaches its maximum), pulls it down by its
     * gravity, moves it by its velocity and slows the velocity by its multiplier.
     */
    public void method_3070() {
        lastX = x;
        lastY = y;
        lastZ = z;
        if (field_3866++ >= field_3847) {
            dead = true;
            return;
        }
        field_3869 -= 0.04 * field_3844;
        // The particle passes through blocks here; the game's particles collide with the world and
        // slow down on the ground.
        x += field_3852;
        y += field_3869;
        z += field_3850;
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;
    }

    public abstract class_3999 method_18122();

    public boolean isAlive() {
        return !dead;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
