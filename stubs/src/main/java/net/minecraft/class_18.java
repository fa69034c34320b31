// Stand-in for Minecraft's PersistentState (saved world data, written when marked dirty).
package net.minecraft;

public abstract class class_18 {
    private boolean dirty;

    public void method_80() {
        this.dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
