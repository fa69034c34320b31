/*
 * Extends class_1293 with an owning entity. Each constructor mirrors a superclass constructor and
 * takes the owner as a trailing argument. The owner is stored unchanged and read back through
 * getOwner. Ordering comes only from the superclass's method_5587.
 */
package obvinix.finalpiece.core;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;

public class OwnedEffectInstance extends class_1293 {
    /**
     * Set once at construction and never checked for null.
     */
    private final class_1309 owner;

    public OwnedEffectInstance(class_6880<class_1291> type, class_1309 owner) {
        super(type);
        this.owner = owner;
    }

    public OwnedEffectInstance(class_6880<class_1291> type, int duration, class_1309 owner) {
        super(type, duration);
        this.owner = owner;
    }

    public OwnedEffectInstance(class_6880<class_1291> type, int duration, int amplifier, class_1309 owner) {
        super(type, duration, amplifier);
        this.owner = owner;
    }

    public OwnedEffectInstance(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible, class_1309 owner) {
        super(type, duration, amplifier, ambient, visible);
        this.owner = owner;
    }

    public OwnedEffectInstance(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon, class_1309 owner) {
        super(type, duration, amplifier, ambient, showParticles, showIcon);
        this.owner = owner;
    }

    public OwnedEffectInstance(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon, @Nullable class_1293 hiddenEffect, class_1309 owner) {
        super(type, duration, amplifier, ambient, showParticles, showIcon, hiddenEffect);
        this.owner = owner;
    }

    /**
     * The owner is always the argument given. Copying an OwnedEffectInstance owned by A while
     * passing B yields an instance owned by B.
     */
    public OwnedEffectInstance(class_1293 instance, class_1309 owner) {
        super(instance);
        this.owner = owner;
    }

    public class_1309 getOwner() {
        return owner;
    }

    /**
     * Delegates to method_5587, so the owner plays no part in how instances are ordered.
     */
    @Override
    public int compareTo(class_1293 o) {
        return super.method_5587(o);
    }
}
