/*
 * Holds mutable per-entity lock state for LockSystem. The entity is fixed at construction, while
 * the ability, the canceled flag and the velocity multiplier are set afterwards. LockSystem reads
 * the flag and the multiplier at the end of every server tick.
 */
package obvinix.finalpiece.core.lock;

import net.minecraft.class_1309;

import obvinix.finalpiece.core.ability.type.ActiveAbility;

public class LockContext {
    private final class_1309 entity;
    /**
     * Null until setAbility is called, and LockSystem never reads it.
     */
    private ActiveAbility ability;
    /**
     * Setting this to true makes LockSystem drop the lock at the end of the next server tick.
     */
    private boolean canceled;
    /**
     * Defaults to 0, so a lock whose multiplier is never set scales the entity's velocity to zero
     * on every tick.
     */
    private float velocityMultiplier;

    public LockContext(class_1309 entity) {
        this.entity = entity;
    }

    public class_1309 getEntity() {
        return entity;
    }

    public ActiveAbility getAbility() {
        return ability;
    }

    public void setAbility(ActiveAbility ability) {
        this.ability = ability;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public float getVelocityMultiplier() {
        return velocityMultiplier;
    }

    public void setVelocityMultiplier(float velocityMultiplier) {
        this.velocityMultiplier = velocityMultiplier;
    }
}
