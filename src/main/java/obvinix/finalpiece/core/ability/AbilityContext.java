/*
 * Holds the state of one entity using one ActiveAbility: the user, its FpCombatInfo, its FpData, a
 * random source, an AbilityData store, and mutable flags and counters. Only setHolding reaches the
 * client. It calls sync, which sends an AbilityStateS2cPayload built by createStateForClient, and
 * only when the user is a class_3222. The canceled flag and both tick counters change on this
 * object alone.
 */
package obvinix.finalpiece.core.ability;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.registry.payload.custom.s2c.AbilityStateS2cPayload;

/**
 * A class designed for storing all relevant context which the
 * ability might need to work.
 */
public class AbilityContext {
    private final class_1309 user;
    private final FpCombatInfo combatInfo;
    private final ActiveAbility ability;
    private final FpData fpData;
    private final class_5819 random;
    private final AbilityData data = new AbilityData();
    private boolean canceled = false;
    /**
     * Starts true, so a new context counts as held until setHolding(false) is called.
     */
    private boolean holding = true;
    private int tick = 0;
    private int holdTick = 0;

    public AbilityContext(class_1309 user, FpCombatInfo combatInfo, ActiveAbility ability) {
        this.user = user;
        this.combatInfo = combatInfo;
        this.ability = ability;
        // Captured once here, so a later change in what combatInfo returns is not seen by this
        // context.
        this.fpData = combatInfo.getFpData();
        // Each context gets its own new random source.
        this.random = class_5819.method_43047();
    }

    public class_1309 getUser() {
        return user;
    }

    public FpCombatInfo getCombatInfo() {
        return combatInfo;
    }

    public ActiveAbility getAbility() {
        return ability;
    }

    public FpData getFpData() {
        return fpData;
    }

    public class_5819 getRandom() {
        return random;
    }

    public AbilityData getData() {
        return data;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Controls if an ability activation process should
     * be canceled.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isHolding() {
        return holding;
    }

    public void setHolding(boolean holding) {
        this.holding = holding;
        // Sends a packet on every call, even when the value did not change.
        sync();
    }

    public int getTick() {
        return tick;
    }

    public void setTick(int tick) {
        // Tick counters are never synced, and nothing here advances them.
        this.tick = tick;
    }

    public int getHoldTick() {
        return holdTick;
    }

    public void setHoldTick(int holdTick) {
        this.holdTick = holdTick;
    }

    public class_3218 getWorld() {
        // Casts the user's world to class_3218, so a world of any other type makes this throw
        // ClassCastException.
        return (class_3218) getUser().method_37908();
    }

    public ClientAbilityState createStateForClient() {
        ClientAbilityState state = new ClientAbilityState();
        // Only the holding flag is copied. The tick counters and the canceled flag stay on the
        // server.
        state.setHolding(holding);
        return state;
    }

    public void sync() {
        // Users that are not class_3222 get no packet, so the call does nothing for them.
        if (user instanceof class_3222 player) ServerPlayNetworking.send(player, new AbilityStateS2cPayload(ability, createStateForClient()));
    }
}
