/*
 * Base for abilities that run through a start, tick and stop cycle, with hooks that subclasses
 * override. Each instance adds itself to FpAbilities when it is constructed. Cooldowns are kept
 * only on users that implement FpCombatInfo, keyed by getCooldownId. When useLockSystem is true,
 * lock creates a LockSystem lock owned by this ability, and unlock removes only a lock with that
 * owner. By default the NPC hooks never pick the ability and release it at once.
 */
package obvinix.finalpiece.core.ability.type;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.core.ability.Ability;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.lock.LockContext;
import obvinix.finalpiece.core.lock.LockSystem;

public abstract class ActiveAbility implements Ability {
    protected final class_2960 id;

    protected ActiveAbility(class_2960 id) {
        this.id = id;
        // This runs before any subclass constructor body or field initializer, so the registry
        // receives the object before the subclass state is set.
        FpAbilities.registerAbility(this);
    }

    /**
     * The default of false keeps NPCs from choosing this ability unless a subclass overrides it.
     */
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return false;
    }

    public boolean isPrioritizedForNpc(NpcEntity npc, @NotNull class_1309 target) {
        return false;
    }

    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        return true;
    }

    public boolean hasCooldown(class_1309 user) {
        // Users without FpCombatInfo have no cooldown store, so they never report a cooldown, and
        // setCooldown ignores them.
        if (user instanceof FpCombatInfo combatEntity) return combatEntity.getCooldowns().has(getCooldownId());
        return false;
    }

    public void setCooldown(class_1309 user, int ticks) {
        if (user instanceof FpCombatInfo combatEntity) combatEntity.getCooldowns().set(getCooldownId(), ticks);
    }

    public boolean canUse(class_1309 user) {
        return true;
    }

    /** When true, a lock is created on start that blocks using other abilities until this one stops */
    public boolean useLockSystem() {
        return true;
    }

    public LockContext lock(class_1309 user, AbilityContext ctx) {
        // Subclasses customize the lock through applyLockSettings, and an override should keep
        // setAbility(this) because unlock only removes a lock whose ability is this exact
        // instance.
        LockContext lock = LockSystem.createLock(user);
        applyLockSettings(user, ctx, lock);
        return lock;
    }

    public LockContext unlock(class_1309 user) {
        LockContext lock = LockSystem.getLock(user);
        // A lock held by another ability is left in place and null is returned, the same result as
        // when no lock exists.
        if (lock != null && lock.getAbility() == this) return LockSystem.removeLock(user);
        return null;
    }

    public void applyLockSettings(class_1309 user, AbilityContext ctx, LockContext lock) {
        lock.setAbility(this);
        lock.setVelocityMultiplier(0.4f);
    }


    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) { }

    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) { }

    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) { }


    public void onAbilityTick() { }

    /**
     * Returning false cancels a hit on the user while this ability runs.
     */
    public boolean allowUserDamage(class_1309 user, class_1297 attacker, class_1282 source, AbilityContext ctx, AbilityData data) {
        return true;
    }

    /**
     * Returning false cancels a hit that the user deals while this ability runs.
     */
    public boolean allowEntityDamage(class_1309 user, class_1309 target, class_1282 source, AbilityContext ctx, AbilityData data) {
        return true;
    }


    @Override
    public class_2960 getId() {
        return this.id;
    }

    public String getCooldownId() {
        // Two abilities with equal ids share one cooldown entry.
        return "ability_" + this.id;
    }
}
