/*
 * Aimed status ability that acts on the first tick without holding. It takes every entity from
 * TorikagoAbility.getTargets while the user is running TorikagoAbility, and otherwise one entity
 * traced within 5 that passes the attack predicate and method_6057. Each target gets a 0.75 upward
 * push when method_24828() holds, a stacked FpStatusEffects.PARASITE for 100 ticks at level 0, and
 * a cobweb cloud. The swing and the 500-tick cooldown happen once per use, and only if there is at
 * least one target.
 */
package obvinix.finalpiece.ability.fruit.ito;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.particle.FpParticles;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffects;

public class ParasiteAbility extends ActiveAbility {
    public static final ParasiteAbility INSTANCE = new ParasiteAbility();

    protected ParasiteAbility() {
        super(FinalPiece.id("parasite"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // A target already in TorikagoAbility.getTargets skips the 5-block and sight checks below.
        if (TorikagoAbility.getTargets(npc).contains(target)) {
            return true;
        }

        return npc.method_5739(target) <= 5f && npc.method_6057(target);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        if (ctx.isHolding()) {
            return;
        }
        ctx.setCanceled(true);

        // While Torikago is active, every entity caught in the cage is affected
        List<class_1309> entities;
        if (ServerAbilityManager.isUsing(user, TorikagoAbility.INSTANCE)) {
            entities = TorikagoAbility.getTargets(user);
        } else {
            class_1309 target = Abilities.traceEntity(user, class_1309.class, 5.0, 1.0f, Abilities.attackPredicate(user).and(user::method_6057));
            // A miss gives null rather than an empty list; the check below handles both cases.
            entities = target != null ? List.of(target) : null;
        }

        // An empty cage list also lands here: no swing and no cooldown, so the use simply ends.
        if (entities != null && !entities.isEmpty()) {
            Abilities.swing(user);
            setCooldown(user, 500);
            for (class_1309 target : entities) {
                // The upward push is added only when method_24828() is true for that target; the
                // effect and particles apply either way.
                if (target.method_24828()) {
                    Abilities.addVelocity(target, new class_243(0, 0.75, 0));
                }

                Abilities.stackEffect(target, FpStatusEffects.PARASITE, 100, 0, true);
                // The vertical spread is twice method_17682() of each target, while the horizontal
                // spread stays fixed at 0.25.
                Emitter.of(ctx).setDelta(0.25, target.method_17682() * 2.0f, 0.25).setCount(25).setEffect(FpParticles.COBWEB).emit(Abilities.middle(target));
            }
        }
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .usages(AbilityTag.Usage.AIM)
                .holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
                .build();
    }
}
