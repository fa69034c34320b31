// Stand-in for Minecraft's DamageSource (the damage type, with the entity that dealt the hit and the one to blame).
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;
    private final class_243 position;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this(type, source, attacker, null);
    }

    public class_1282(class_6880<class_8110> type, class_243 position) {
        this(type, null, null, position);
    }

    public class_1282(class_6880<class_8110> type, class_1297 attacker) {
        this(type, attacker, attacker, null);
    }

    public class_1282(class_6880<class_8110> type) {
        this(type, null, null, null);
    }

    private class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker, class_243 position) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
        this.position = position;
    }

    /** The entity that dealt the hit directly (a projectile, or the attacker itself). */
    public class_1297 method_5526() {
        return source;
    }

    /** The entity to blame. */
    public class_1297 method_5529() {
        return attacker;
    }

    /** Whether the damage type is listed in the tag. */
    public boolean method_48789(class_6862<class_8110> tag) {
        return type.isIn(tag);
    }

    /** Whether the damage type is the one under the key. */
    public boolean method_49708(class_5321<class_8110> key) {
        return type.getKey().map(key::equals).orElse(false);
    }

    @Override
    public String toString() {
        return "DamageSource[" + type + "]";
    }
}
