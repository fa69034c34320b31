/*
 * Launches a SORA_NO_MICHI entity and keeps the use alive while that entity lasts. onStart spawns
 * the entity at the user's method_33571, passes the user through method_7432, stores it under
 * "entity" in the ability data and shoots it along the user's direction at speed 3.0. onTick and
 * onStop both read that same key, so they depend on onStart's spawn callback having run. Each tick
 * clears the user's field_6017 and checks the cancel conditions. onStop calls method_31472 on the
 * entity, stacks an effect on the user and always sets a 20-tick cooldown.
 */
package obvinix.finalpiece.ability.fruit.ito;

import net.minecraft.class_1294;
import net.minecraft.class_1309;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.FpVectors;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.lock.LockContext;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.ability.SoraNoMichiEntity;

public class SoraNoMichiAbility extends ActiveAbility {
    public static final SoraNoMichiAbility INSTANCE = new SoraNoMichiAbility();

    protected SoraNoMichiAbility() {
        super(FinalPiece.id("sora_no_michi"));
    }

    @Override
    public void applyLockSettings(class_1309 user, AbilityContext ctx, LockContext lock) {
        super.applyLockSettings(user, ctx, lock);
        // Runs after the parent call, so whatever multiplier the parent set is replaced by 1 for
        // this ability.
        lock.setVelocityMultiplier(1f);
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // NPCs only fire it at a target whose method_5739 exceeds 10 and for which method_6057
        // holds.
        return npc.method_5739(target) > 10 && npc.method_6057(target);
    }

    @Override
    public boolean isPrioritizedForNpc(NpcEntity npc, @NotNull class_1309 target) {
        // Above 20 it wins priority over other abilities the NPC could use.
        return npc.method_5739(target) > 20;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // Releases when the target is gone or method_5739 drops below 3.
        return target == null || npc.method_5739(target) < 3;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        Abilities.swing(user);
        Abilities.spawn(FpEntities.SORA_NO_MICHI, ctx.getWorld(), user.method_33571(), entity -> {
            entity.method_7432(user);
            data.set("entity", entity);
            Abilities.shoot(entity, FpVectors.getDirection(user), 3.0);
        });
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        SoraNoMichiEntity entity = data.get("entity", SoraNoMichiEntity.class);

        user.field_6017 = 0;
        // If the spawn callback never stored an entity, the null check cancels on the first tick.
        // Tick 100 matches maxUseTicks(100), so a use still held at that point ends there.
        if (!ctx.isHolding() || ctx.getTick() == 100 || entity == null || !entity.method_5805() || entity.method_5739(user) > 80) {
            ctx.setCanceled(true);
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        SoraNoMichiEntity entity = data.get("entity", SoraNoMichiEntity.class);
        if (entity != null) {
            entity.method_31472();
            // The effect is applied only when an entity was stored; a stop without one only sets
            // the cooldown and swings.
            Abilities.stackEffect(user, class_1294.field_5906, 25, 1, false);
        }

        setCooldown(user, 20);
        Abilities.swing(user);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED)
                .usages(AbilityTag.Usage.PROJECTILE)
                .maxUseTicks(100)
                .build();
    }
}
