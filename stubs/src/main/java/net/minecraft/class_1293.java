// Stand-in for Minecraft's StatusEffectInstance (an effect on an entity: its amplifier and the ticks it has left).
package net.minecraft;

public class class_1293 implements Comparable<class_1293> {
    /** A duration that never runs out. */
    private static final int INFINITE = -1;

    private final class_6880<class_1291> type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;
    private class_1293 hiddenEffect;

    public class_1293(class_6880<class_1291> type) {
        this(type, 0, 0);
    }

    public class_1293(class_6880<class_1291> type, int duration) {
        this(type, duration, 0);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible) {
        this(type, duration, amplifier, ambient, visible, visible);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this(type, duration, amplifier, ambient, showParticles, showIcon, null);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon, class_1293 hiddenEffect) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
        this.hiddenEffect = hiddenEffect;
    }

    public class_1293(class_1293 instance) {
        this.type = instance.type;
        copyFrom(instance);
    }

    private void copyFrom(class_1293 that) {
        this.duration = that.duration;
        this.amplifier = that.amplifier;
        this.ambient = that.ambient;
        this.showParticles = that.showParticles;
        this.showIcon = that.showIcon;
        this.hiddenEffect = that.hiddenEffect == null ? null : new class_1293(that.hiddenEffect);
    }

    /** Hook: the effect. */
    public class_6880<class_1291> getEffectType() {
        return type;
    }

    public int method_5584() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    private boolean lastsShorterThan(class_1293 that) {
        return duration != INFINITE && (that.duration == INFINITE || duration < that.duration);
    }

    /**
     * Hook: merges another instance of the same effect into this one. A stronger one takes over
     * (this one, if it lasts longer, waits hidden behind it); one as strong but longer extends
     * this one; a weaker but longer one waits hidden. True when this instance changed.
     */
    public boolean upgrade(class_1293 that) {
        boolean changed = false;
        if (that.amplifier > amplifier) {
            if (that.lastsShorterThan(this)) {
                class_1293 previous = hiddenEffect;
                hiddenEffect = new class_1293(this);
                hiddenEffect.hiddenEffect = previous;
            }
            amplifier = that.amplifier;
            duration = that.duration;
            changed = true;
        } else if (lastsShorterThan(that)) {
            if (that.amplifier == amplifier) {
                duration = that.duration;
                changed = true;
            } else if (hiddenEffect == null) {
                hiddenEffect = new class_1293(that);
            } else {
                hiddenEffect.upgrade(that);
            }
        }
        // Any ambient difference is copied here; the game copies ambient only when this instance
        // changed above or turns from ambient to not.
        if (that.ambient != ambient || that.showParticles != showParticles || that.showIcon != showIcon) {
            ambient = that.ambient;
            showParticles = that.showParticles;
            showIcon = that.showIcon;
            changed = true;
        }
        return changed;
    }

    /**
     * Hook: one tick on the entity. Runs the effect's update when it asks to (an update returning
     * false ends the effect), then counts down; when the time is up, a hidden weaker effect takes
     * over. False when the effect is over.
     */
    public boolean update(class_3218 world, class_1309 entity) {
        if (duration == 0) {
            return false;
        }
        class_1291 effect = type.comp_349();
        // An infinite effect passes -1 here; the game passes the entity's age instead.
        if (effect.method_5552(duration, amplifier) && !effect.method_5572(world, entity, amplifier)) {
            return false;
        }
        if (duration != INFINITE) {
            duration--;
        }
        if (duration == 0 && hiddenEffect != null) {
            // Attribute modifiers are not reapplied here; the game runs a callback for that.
            copyFrom(hiddenEffect);
        }
        return duration != 0;
    }

    /** Orders instances: non-ambient first, then the longer lasting, then the stronger. */
    public int method_5587(class_1293 that) {
        if (ambient != that.ambient) {
            return ambient ? 1 : -1;
        }
        if (duration != that.duration) {
            if (duration == INFINITE || that.duration == INFINITE) {
                return duration == INFINITE ? -1 : 1;
            }
            return Integer.compare(that.duration, duration);
        }
        return Integer.compare(that.amplifier, amplifier);
    }

    @Override
    public int compareTo(class_1293 that) {
        return method_5587(that);
    }

    @Override
    public String toString() {
        return type + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
