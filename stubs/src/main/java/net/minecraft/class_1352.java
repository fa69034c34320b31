// Stand-in for Minecraft's Goal (one behaviour of a mob, started, ticked and stopped by a goal selector).
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private final EnumSet<Control> controls = EnumSet.noneOf(Control.class);

    /** Hook: whether the goal should start now. */
    public abstract boolean canStart();

    /** Hook: whether the running goal should go on. */
    public boolean shouldContinue() {
        return canStart();
    }

    /** Hook. */
    public void start() {
    }

    /** Hook. */
    public void stop() {
    }

    /** Hook: one tick of the running goal. */
    public void tick() {
    }

    /** Hook: what the goal takes over; two running goals never share a control. */
    public EnumSet<Control> getControls() {
        return controls;
    }

    protected void setControls(EnumSet<Control> controls) {
        this.controls.clear();
        this.controls.addAll(controls);
    }

    /** Hook: the parts of a mob a goal can take over. */
    public enum Control {
        MOVE, LOOK, JUMP, TARGET
    }
}
