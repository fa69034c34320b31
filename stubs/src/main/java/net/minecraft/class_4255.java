// Stand-in for Minecraft's LongDoorInteractGoal (a mob that may go through doors holds a door open while it passes; doors are the blocks in the wooden doors tag).
package net.minecraft;

import java.util.EnumSet;

public class class_4255 extends class_1352 {
    private static final class_6862<class_2248> DOORS = class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("minecraft", "wooden_doors"));

    protected final class_1308 mob;
    private final boolean delayedClose;
    private int ticksLeft;

    /** delayedClose: the door is held for 20 ticks after the mob reached it, not just while it is in it. */
    public class_4255(class_1308 mob, boolean delayedClose) {
        this.mob = mob;
        this.delayedClose = delayedClose;
        setControls(EnumSet.noneOf(Control.class));
    }

    @Override
    public boolean canStart() {
        return mob.getNavigation() instanceof class_1409 navigation && navigation.canOpenDoors()
                && !navigation.isIdle() && inDoor();
    }

    private boolean inDoor() {
        class_2338 feet = mob.method_24515();
        return mob.method_37908().method_8320(feet).method_26164(DOORS) || mob.method_37908().method_8320(feet.method_10084()).method_26164(DOORS);
    }

    @Override
    public boolean shouldContinue() {
        return delayedClose ? ticksLeft > 0 : inDoor();
    }

    @Override
    public void start() {
        // Unlike Minecraft, this stub never opens or closes the door; it only counts ticks.
        ticksLeft = 20;
    }

    @Override
    public void tick() {
        ticksLeft--;
    }
}
