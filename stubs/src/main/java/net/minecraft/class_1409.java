// Stand-in for Minecraft's MobNavigation (navigation on the ground, with the option the mod sets on its NPCs).
package net.minecraft;

public class class_1409 extends class_1408 {
    private boolean canOpenDoors;

    public class_1409(class_1308 mob, class_1937 world) {
        super(mob, world);
    }

    /** Sets whether the mob may go through doors. */
    public void method_70687(boolean canOpenDoors) {
        // Walking here ignores this, unlike Minecraft's pathfinder.
        this.canOpenDoors = canOpenDoors;
    }

    /** Hook. */
    public boolean canOpenDoors() {
        return canOpenDoors;
    }
}
