/*
 * Runs active abilities on the server and lets abilities veto damage. A hold packet starts a
 * chosen ability through useAbility, or marks a running one as held, and a stop-hold packet clears
 * that mark. Running contexts sit in a static map keyed by user, then ability; each server tick
 * either calls onTick and advances counters, or stops and removes the context once canceled, once
 * method_5805 of the user is false, or once the ability leaves the chosen actives. The damage hook
 * asks the target's passives and running abilities, then the attacker's running abilities.
 */
package obvinix.finalpiece.core.ability.manager;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.ability.helper.damage.FpDamageSource;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.type.PassiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.lock.LockSystem;
import obvinix.finalpiece.data.FpServerData;
import obvinix.finalpiece.registry.payload.custom.c2s.ChosenAbilitiesC2sPayload;
import obvinix.finalpiece.registry.payload.custom.c2s.ability.AbilityHoldC2sPayload;
import obvinix.finalpiece.registry.payload.custom.c2s.ability.AbilityStopHoldC2sPayload;
import obvinix.finalpiece.registry.payload.custom.s2c.AbilityStateS2cPayload;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffect;

public class ServerAbilityManager {
    /**
     * Active abilities currently in use, with their contexts, per user.
     */
    private static final Map<class_1309, Map<ActiveAbility, AbilityContext>> map = new HashMap<>();

    public static void initialise() {
        ServerTickEvents.END_SERVER_TICK.register(ServerAbilityManager::onEndServerTick);
        // Abilities in use end with their server, so none is ticked on into the next world.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> map.clear());
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(ServerAbilityManager::onAllowDamage);

        ServerPlayNetworking.registerGlobalReceiver(AbilityHoldC2sPayload.ID, ServerAbilityManager::onAbilityHoldPayload);
        ServerPlayNetworking.registerGlobalReceiver(AbilityStopHoldC2sPayload.ID, ServerAbilityManager::onAbilityStopHoldPayload);
        ServerPlayNetworking.registerGlobalReceiver(ChosenAbilitiesC2sPayload.ID, ServerAbilityManager::onChosenAbilitiesPayload);
    }

    // Both passive and active abilities of the damaged entity, and active abilities of the attacker, may prevent damage.
    private static boolean onAllowDamage(class_1309 entity, class_1282 source, float amount) {
        var attacker = source.method_5529();
        // An attacker that Abilities.canAttack rejects stops the damage at once, before any
        // ability is asked.
        if (attacker != null && !Abilities.canAttack(attacker, entity)) {
            return false;
        }
        // allow is only ever lowered, and the loops do not break on a veto, so each ability's
        // callback is still called after an earlier refusal.
        var allow = true;
        // Passives are skipped entirely while a status effect blocks abilities, but the running
        // active abilities below are still asked.
        if (entity instanceof FpCombatInfo combatEntity && !hasBlockingEffect(entity)) {
            for (PassiveAbility passive : combatEntity.getEnabledPassives()) {
                if (!passive.allowUserDamage(entity, source, amount)) {
                    allow = false;
                }
            }
        }
        var abilities = getUsingAbilities(entity);
        if (abilities != null) {
            for (var entry : abilities.entrySet()) {
                var ability = entry.getKey();
                var ctx = entry.getValue();
                if (!ability.allowUserDamage(entity, attacker, source, ctx, ctx.getData())) {
                    allow = false;
                }
            }
        }
        // The attacker's abilities are not consulted when the source asks to skip this check.
        if (source instanceof FpDamageSource fpSource && fpSource.isBypassNextDamageCheck()) return allow;
        // The attacker is asked only when nothing has vetoed yet and it is a class_1309; for
        // example, a refusing target passive means allowEntityDamage is never called.
        if (allow && attacker instanceof class_1309 livingAttacker) {
            var attackerAbilities = getUsingAbilities(livingAttacker);
            if (attackerAbilities != null) {
                for (var entry : attackerAbilities.entrySet()) {
                    var ctx = entry.getValue();
                    if (!entry.getKey().allowEntityDamage(livingAttacker, entity, source, ctx, ctx.getData())) {
                        allow = false;
                    }
                }
            }
        }
        return allow;
    }

    /**
     * Both lists pass through a LinkedHashSet, dropping duplicates while keeping the client's
     * order, before replacing the stored ones; validateAbilities then runs on the new selection
     * before the data is sent back.
     */
    private static void onChosenAbilitiesPayload(ChosenAbilitiesC2sPayload payload, ServerPlayNetworking.Context context) {
        var actives = payload.actives();
        var passives = payload.passives();
        var player = context.player();
        var serverData = FpServerData.get(context.server());
        var fpData = serverData.getPlayerData(player);
        var playerData = fpData.getPlayerData();

        playerData.getChosenActives().clear();
        playerData.getChosenActives().addAll(new LinkedHashSet<>(actives));

        playerData.getEnabledPassives().clear();
        playerData.getEnabledPassives().addAll(new LinkedHashSet<>(passives));

        FpAbilities.validateAbilities(fpData);

        serverData.sendDataPayload(player);
    }

    private static void onAbilityHoldPayload(AbilityHoldC2sPayload payload, ServerPlayNetworking.Context context) {
        var ability = payload.ability();
        var player = context.player();
        var serverData = FpServerData.get(context.server());
        var fpData = serverData.getPlayerData(player);

        // A hold packet for an ability outside the player's chosen actives does nothing.
        if (!fpData.getPlayerData().getChosenActives().contains(ability)) return;

        // A running context only gets its holding flag set; otherwise the packet tries to start
        // the ability, which useAbility's checks may still refuse.
        var ctxMap = map.get(player);
        if (ctxMap != null) {
            var ctx = ctxMap.get(ability);
            if (ctx != null) {
                ctx.setHolding(true);
                return;
            }
        }
        useAbility(player, ability);
    }

    private static void onAbilityStopHoldPayload(AbilityStopHoldC2sPayload payload, ServerPlayNetworking.Context context) {
        var ability = payload.ability();
        var player = context.player();

        // A stop-hold for a user or ability with no running context is ignored.
        var ctxMap = map.get(player);
        if (ctxMap == null) return;
        var ctx = ctxMap.get(ability);
        if (ctx == null) return;
        ctx.setHolding(false);
    }

    private static void onEndServerTick(MinecraftServer minecraftServer) {
        // Explicit iterators let contexts and whole users be removed during the walk without a
        // ConcurrentModificationException.
        var mapIterator = map.keySet().iterator();
        while (mapIterator.hasNext()) {
            var user = mapIterator.next();
            var ctxMap = map.get(user);
            var ctxMapIterator = ctxMap.keySet().iterator();
            while (ctxMapIterator.hasNext()) {
                var ability = ctxMapIterator.next();
                var ctx = ctxMap.get(ability);
                // On stop, onStop runs before removal, players get an AbilityStateS2cPayload with
                // a null state, and a lock is removed only if it belongs to this ability, so a
                // lock held by another ability stays.
                if (ctx.isCanceled() || !user.method_5805() || !ctx.getCombatInfo().getChosenActives().contains(ability)) {
                    ability.onStop(user, ctx, ctx.getData());
                    ctxMapIterator.remove();

                    if (user instanceof class_3222 player) {
                        ServerPlayNetworking.send(player, new AbilityStateS2cPayload(ability, null));
                    }

                    if (ability.useLockSystem()) {
                        var lock = LockSystem.getLock(user);
                        if (lock != null && lock.getAbility() == ability) {
                            LockSystem.removeLock(user);
                        }
                    }
                } else {
                    // For a held NpcEntity, the ability may release the hold based on method_5968
                    // of the npc before onTick sees the flag.
                    if (ctx.isHolding() && user instanceof NpcEntity npc) {
                        var target = npc.method_5968();
                        if (ability.shouldNpcStopHolding(npc, target, ctx)) {
                            ctx.setHolding(false);
                        }
                    }
                    // onTick sees the counters from before this tick's increment; holdTick counts
                    // consecutive held ticks, e.g. three held ticks from 0 read 3, and the first
                    // unheld tick sets it back to 0.
                    ability.onTick(user, ctx, ctx.getData());
                    ctx.setTick(ctx.getTick() + 1);
                    if (ctx.isHolding()) {
                        ctx.setHoldTick(ctx.getHoldTick() + 1);
                    } else {
                        ctx.setHoldTick(0);
                    }
                }
            }
            // Users left with no running abilities are dropped, so isUsingAny then reports false
            // for them.
            if (ctxMap.isEmpty()) {
                mapIterator.remove();
            }
        }
    }

    /**
     * Only FpCombatInfo users can start abilities; the context is in the map before onStart, so
     * isUsing is already true inside onStart, and sync is called only after onStart and any lock.
     */
    public static void useAbility(class_1309 user, ActiveAbility ability) {
        if (user instanceof FpCombatInfo combatInfo) {
            if (!canUseAbilities(user)) { return; }
            if (!canUseAbility(user, ability)) { return; }

            var ctx = new AbilityContext(user, combatInfo, ability);
            map.computeIfAbsent(user, k -> new HashMap<>()).put(ability, ctx);

            ability.onStart(user, ctx, ctx.getData());

            if (ability.useLockSystem()) {
                ability.lock(user, ctx);
            }

            ctx.sync();
        }
    }

    /**
     * False for users that are not FpCombatInfo, that have a blocking status effect, or that hold
     * any lock in LockSystem.
     */
    public static boolean canUseAbilities(class_1309 user) {
        if (!(user instanceof FpCombatInfo)) { return false; }
        if (hasBlockingEffect(user)) { return false; }
        return !LockSystem.hasLock(user);
    }

    public static boolean hasBlockingEffect(class_1309 user) {
        // True when any effect key of method_6088 whose comp_349 is an FpStatusEffect reports
        // shouldBlockAbilities for this user.
        return user.method_6088().keySet().stream()
                .anyMatch(entry -> entry.comp_349() instanceof FpStatusEffect effect && effect.shouldBlockAbilities(user));
    }

    /**
     * All three must hold, checked in this order with short-circuiting, so canUse is never called
     * for an ability that is already running or on cooldown.
     */
    public static boolean canUseAbility(class_1309 user, ActiveAbility ability) {
        return !isUsing(user, ability) && !ability.hasCooldown(user) && ability.canUse(user);
    }

    public static boolean isUsingAny(class_1309 user) {
        return map.containsKey(user);
    }

    public static boolean isUsing(class_1309 user, ActiveAbility ability) {
        if (!map.containsKey(user)) return false;
        return map.get(user).containsKey(ability);
    }

    /**
     * Returns the map's own inner map, or null when the user runs nothing; callers must check for
     * null, as onAllowDamage does.
     */
    public static Map<ActiveAbility, AbilityContext> getUsingAbilities(class_1309 user) {
        return map.get(user);
    }
}
