// Stand-in for Minecraft's SpriteBillboardParticle (a billboard particle showing one sprite of a sprite provider).
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    private class_2960 sprite;

    protected class_4003(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }

    public void method_18140(class_4002 spriteProvider) {
        this.sprite = spriteProvider.getSprite(field_3840);
    }

    public void method_18142(class_4002 spriteProvider) {
        if (isAlive()) {
            this.sprite = spriteProvider.getSprite(field_3866, field_3847);
        }
    }

    public class_2960 getSprite() {
        return sprite;
    }
}
