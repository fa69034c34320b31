/*
 * Extends class_1282 with a mutable set of class_8110 tag keys and two flags, busoshoku covering
 * and bypass of the next damage check, that callers set after construction. Each constructor
 * passes its arguments straight to the matching super constructor and starts both flags false.
 */
package obvinix.finalpiece.core.ability.helper.damage;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

import org.jetbrains.annotations.Nullable;

public class FpDamageSource extends class_1282 {
    /**
     * getTags returns this same set, so callers add tags to it directly; an empty set means no
     * tags were added.
     */
    private final Set<class_6862<class_8110>> tags = new HashSet<>();
    private boolean busoshokuCovering;
    private boolean bypassNextDamageCheck;

    public FpDamageSource(class_6880<class_8110> type, @Nullable class_1297 source, @Nullable class_1297 attacker) {
        super(type, source, attacker);
        this.busoshokuCovering = false;
        this.bypassNextDamageCheck = false;
    }

    public FpDamageSource(class_6880<class_8110> type, class_243 pos) {
        super(type, pos);
        this.busoshokuCovering = false;
        this.bypassNextDamageCheck = false;
    }

    public FpDamageSource(class_6880<class_8110> type, @Nullable class_1297 attacker) {
        super(type, attacker);
        this.busoshokuCovering = false;
        this.bypassNextDamageCheck = false;
    }

    public FpDamageSource(class_6880<class_8110> type) {
        super(type);
        this.busoshokuCovering = false;
        this.bypassNextDamageCheck = false;
    }

    public Set<class_6862<class_8110>> getTags() {
        return tags;
    }

    public void setBusoshokuCovering(boolean covering) {
        this.busoshokuCovering = covering;
    }

    public boolean isBusoshokuCovering() {
        return this.busoshokuCovering;
    }

    /**
     * ServerAbilityManager reads this flag while deciding whether to allow damage; true makes it
     * skip asking the attacker's running abilities.
     */
    public void setBypassNextDamageCheck(boolean bypassNextDamageCheck) {
        this.bypassNextDamageCheck = bypassNextDamageCheck;
    }

    public boolean isBypassNextDamageCheck() {
        return bypassNextDamageCheck;
    }
}
