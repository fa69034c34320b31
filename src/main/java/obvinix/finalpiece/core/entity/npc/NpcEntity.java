/*
 * Base class for NPC mobs whose ability set comes from their FpData. The data is created and
 * filled through writeSpawnFpData when a fresh mob initializes or when a load finds none;
 * otherwise it is read from saved data. In both cases refreshCombatInfo then rebuilds the active
 * and passive ability lists and the water pathing penalty. On each server tick, tickAbilities uses
 * the current target, the lock state, a global cooldown and ServerAbilityManager checks to fire at
 * most one active ability. Subclasses supply the spawn data and a skin path, which getSkinTexture
 * expands for the renderer.
 */
package obvinix.finalpiece.core.entity.npc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1408;
import net.minecraft.class_1409;
import net.minecraft.class_1569;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_4255;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_7;

import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.core.FpHealthManager;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.type.PassiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.cooldown.Cooldowns;
import obvinix.finalpiece.core.cooldown.SimpleCooldowns;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.core.entity.IGiveReward;
import obvinix.finalpiece.core.lock.LockSystem;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.util.FpDataNbt;

/**
 * <p>NpcEntity is the base for all entities that use custom abilities.
 */
public abstract class NpcEntity extends class_1314 implements FpCombatInfo, IGiveReward {
    /**
     * Null until method_5943 or method_5651 fills it; every other member that reads it assumes one
     * of them ran first.
     */
    protected FpData fpData;
    protected final Cooldowns cooldowns = new SimpleCooldowns();
    /**
     * The same list is returned by getChosenActives, and tickAbilities reorders it in place every
     * time it picks an ability.
     */
    protected final List<ActiveAbility> activeAbilities = new ArrayList<>();
    protected final List<PassiveAbility> passiveAbilities = new ArrayList<>();
    /**
     * Reset to 100 on each server tick with a target and lowered by one on each tick without one.
     * isInCombat therefore stays true for 100 ticks after the target is lost.
     */
    private int combatTicks;
    /**
     * Counts down one per targeted tick before any ability may fire. tickAbilities holds it at 20
     * while a lock is present, and setGlobalCooldownTicks lets other code set it.
     */
    private int globalCooldownTicks;
    private ActiveAbility lastAbility;

    protected NpcEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        class_1409 mobNavigation = new class_1409(this, world);
        mobNavigation.method_70687(true);
        return mobNavigation;
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        // A mob whose data was already loaded keeps it; only a mob that still has none gets fresh
        // spawn data.
        if (fpData == null) {
            fpData = new FpData();
            writeSpawnFpData();
            refreshCombatInfo();
        }

        // Health is synced before it is set to the maximum, so the mob starts at the maximum
        // computed from its data.
        syncHealth();
        method_6033(method_6063());

        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    /**
     * Implement this method to write the initial data of a new entity
     */
    public abstract void writeSpawnFpData();

    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(1, new class_1366(this, 1.25, false));
        field_6201.method_6277(2, new class_4255(this, true));
        field_6201.method_6277(3, new class_1399(this));
        field_6201.method_6277(4, new class_1394(this, 1.0));
        field_6201.method_6277(5, new class_1376(this));
        // Considers every living entity as a target, but only those that shouldAttack accepts are
        // chosen.
        field_6185.method_6277(0, new class_1400(this, class_1309.class, true, this::shouldAttack));
    }

    /**
     * Entities implementing class_1569 are always attacked. FpCombatInfo entities are attacked
     * only if Abilities.canAttack allows it, and any other entity is never attacked.
     */
    protected boolean shouldAttack(class_1309 target, class_3218 serverWorld) {
        if (target instanceof class_1569) return true;
        if (target instanceof FpCombatInfo) return Abilities.canAttack(this, target);
        return false;
    }

    public void syncHealth() {
        FpHealthManager.syncHealth(this);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.tick();
        method_6119();

        // Ability selection runs only when the world is not the client side.
        if (!method_37908().field_9236) {
            tickAbilities();
        }
    }

    /**
     * With no target, the method only lowers combatTicks. Otherwise it marks combat, respects the
     * lock and the global cooldown, then tries abilities in a shuffled, priority-first order,
     * using the first one that passes both checks.
     */
    public void tickAbilities() {
        class_1309 target = method_5968();

        if (target == null) {
            if (combatTicks > 0)
                combatTicks--;
            return;
        }

        combatTicks = 100;

        // Example: a lock lasting 50 ticks keeps the cooldown at 20, so the next ability can come
        // no sooner than 20 targeted ticks after the lock ends.
        if (LockSystem.hasLock(this)) {
            globalCooldownTicks = 20;
            return;
        }

        if (globalCooldownTicks > 0) {
            globalCooldownTicks--;
            return;
        }

        if (activeAbilities.isEmpty() || !ServerAbilityManager.canUseAbilities(this))
            return;

        // Shuffling first makes the choice random among abilities that are equally eligible.
        Collections.shuffle(activeAbilities);

        // Abilities prioritized against this target are moved to the front
        new ArrayList<>(activeAbilities)
                .stream()
                .filter(ability -> ability.isPrioritizedForNpc(this, target))
                .forEach(ability -> {
                    activeAbilities.remove(ability);
                    activeAbilities.addFirst(ability);
                });

        // At most one ability fires per tick; the break stops the search once one is used.
        for (ActiveAbility ability : activeAbilities) {
            if (ServerAbilityManager.canUseAbility(this, ability)
                    && ability.canNpcUse(this, target)) {
                ServerAbilityManager.useAbility(this, ability);
                lastAbility = ability;
                break;
            }
        }
    }

    @Override
    public void method_5647(class_11372 view) {
        // Data is saved only when present, so a mob with no data writes no "fpData" entry.
        if (fpData != null) {
            view.method_71468("fpData", class_2487.field_25128, FpDataNbt.createFpDataNbt(fpData));
        }

        super.method_5647(view);
    }

    @Override
    public void method_5651(class_11368 view) {
        Optional<class_2487> optionalFpData = view.method_71426("fpData",
                class_2487.field_25128);

        if (optionalFpData.isPresent()) {
            fpData = FpDataNbt.createFpData(optionalFpData.get());
            refreshCombatInfo();
        } else {
            // Saved data without an "fpData" entry is treated like a fresh spawn, so the mob
            // always ends the load with data and rebuilt ability lists.
            fpData = new FpData();
            writeSpawnFpData();
            refreshCombatInfo();
        }

        super.method_5651(view);
    }

    /**
     * The result is a ratio of current to maximum health. Example: 9 of 20 health gives 0.45, so
     * hasLessHealth(0.5) is true.
     */
    public boolean hasLessHealth(float percent) {
        return method_6032() / method_6063() < percent;
    }

    public boolean isInCombat() {
        return combatTicks > 0;
    }

    public ActiveAbility getLastAbility() {
        return lastAbility;
    }

    @Override
    public FpData getFpData() {
        return fpData;
    }

    @Override
    public Cooldowns getCooldowns() {
        return cooldowns;
    }

    @Override
    public List<ActiveAbility> getChosenActives() {
        return activeAbilities;
    }

    @Override
    public List<PassiveAbility> getEnabledPassives() {
        return passiveAbilities;
    }

    /**
     * Resolves {@link #createSkinTexture()} to textures/entity/npc/&lt;path&gt;.png
     */
    @Override
    public class_2960 getSkinTexture() {
        return createSkinTexture().method_45138("textures/entity/npc/").method_48331(".png");
    }

    public abstract class_2960 createSkinTexture();

    /**
     * Must run after fpData is set, because it reads the data to rebuild both ability lists. A
     * devil fruit sets the class_7.field_18 path penalty to -1, which makes the mob avoid that
     * node type; without one, the type's default penalty is restored.
     */
    public void refreshCombatInfo() {
        FpData fpData = getFpData();

        activeAbilities.clear();
        activeAbilities.addAll(FpAbilities.getActiveAbilities(fpData));

        passiveAbilities.clear();
        passiveAbilities.addAll(FpAbilities.getPassiveAbilities(fpData));

        if (fpData.getDevilFruit() != null) {
            method_5941(class_7.field_18, -1F);
        } else method_5941(class_7.field_18, class_7.field_18.method_11());
    }

    public int getGlobalCooldownTicks() {
        return globalCooldownTicks;
    }

    public void setGlobalCooldownTicks(int globalCooldownTicks) {
        this.globalCooldownTicks = globalCooldownTicks;
    }

    /**
     * Generic mob attributes with four values overridden, including a base of 20.0 for field_23716
     * and 40.0 for field_23717.
     */
    public static class_5132 createNpcAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 0.20000000298023224D)
                .method_26868(class_5134.field_23721, 1D)
                .method_26868(class_5134.field_23717, 40.0D)
                .method_26866();
    }

    public static boolean canSpawn(class_1299<? extends class_1308> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        // Spawning needs the world's method_22339 value at pos to be 5 or more, and the generic
        // mob spawn rules must also pass.
        return world.method_22339(pos) >= 5 && class_1308.method_20636(type, world, spawnReason, pos, random);
    }
}
