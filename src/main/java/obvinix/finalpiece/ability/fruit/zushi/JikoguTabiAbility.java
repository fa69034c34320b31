/*
 * Dashes the user forward to catch up to 10 targets, then drags them down and blasts them at
 * intervals. onStart puts the dash vector, a timer, an active flag, the target list, two emitters
 * and a damage dealer into the per-use data map that onTick reads back. While not active, the user
 * is driven along the stored vector and nearby targets are collected. At tick 40 or on release,
 * the ability either ends with nothing caught or turns active. The active phase runs on its own
 * timer, pulling the caught entities down and damaging grounded ones every 20 timer ticks.
 */
package obvinix.finalpiece.ability.fruit.zushi;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.FpVectors;
import obvinix.finalpiece.core.ability.helper.Geometry;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.core.explosion.expander.BlastExplosionExpander;
import obvinix.finalpiece.core.explosion.shape.CylinderExplosionShape;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;

public class JikoguTabiAbility extends ActiveAbility {
    public static final JikoguTabiAbility INSTANCE = new JikoguTabiAbility();

    protected JikoguTabiAbility() {
        super(FinalPiece.id("jikogu_tabi"));
    }

    @Override
    public boolean canUse(class_1309 user) {
        return Abilities.hasSword(user);
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // NPCs need the target within 20 blocks, in sight, and no more than 3 blocks above or
        // below, since the dash is horizontal.
        return npc.method_5739(target) <= 20 && npc.method_6057(target) && Math.abs(npc.method_23318() - target.method_23318()) <= 3;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // NPCs never release early, so for them the dash ends at tick 40.
        return false;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        // The horizontal facing times 3 is fixed at start, so the dash keeps its heading even if
        // the user turns.
        ctx.getData().set("direction", FpVectors.getHorizontalDirection(user).method_1021(3.0));
        ctx.getData().set("timer", 0);
        ctx.getData().set("active", false);
        ctx.getData().set("entities", new ArrayList<class_1309>());
        ctx.getData().set("target_emitter",
                Emitter.of(user.method_37908())
                        .setDelta(2.0)
                        .setCount(10)
                        .setEffect(FpParticles.GRAVITY)
        );
        ctx.getData().set("effect_emitter",
                Emitter.of(user.method_37908())
                        .setDelta(0.5)
                        .setCount(1)
                        .setEffect(FpParticles.GRAVITY)
        );
        ctx.getData().set("dealer", DamageDealer.of(DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.080000006F)));
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Losing the sword ends the ability in either phase.
        if (!canUse(user)) {
            ctx.setCanceled(true);
            return;
        }
        class_243 direction = ctx.getData().get("direction", class_243.class);
        int timer = ctx.getData().getInt("timer");
        boolean active = ctx.getData().getBool("active");
        List<class_1309> entities = ctx.getData().getList("entities", class_1309.class);
        if (!active) {
            // Dash forward and collect up to 10 targets along the way
            Emitter emitter = ctx.getData().getEmitter("target_emitter");
            Abilities.setVelocity(user, direction);
            // The search box is the user's hitbox grown by 3 blocks, and entities already caught
            // are filtered out, so none is added twice.
            List<class_1309> nearbyEntities =
                    user.method_37908().method_8390(
                            class_1309.class,
                            user.method_5829().method_1014(3.0),
                            Abilities.attackPredicate(user).and(e -> !entities.contains(e))
                    );
            for (class_1309 entity : nearbyEntities) {
                // Once 10 are caught, further entities are ignored, but they still trigger the
                // swing below.
                if (entities.size() < 10) {
                    entities.add(entity);
                    emitter.emit(Abilities.middle(entity));
                }
            }
            if (!nearbyEntities.isEmpty()) {
                Abilities.swing(user);
            }
            if (ctx.getTick() == 40 || !ctx.isHolding()) {
                // With nothing caught the ability ends at once. Otherwise holding is cleared, so a
                // new press can be seen in the active phase.
                if (entities.isEmpty()) {
                    ctx.setCanceled(true);
                } else {
                    ctx.getData().set("active", true);
                    ctx.setHolding(false);
                }
            }
        } else {
            // Pressing again ends the pin early. The timer check allows values 0 to 100, so damage
            // pulses can happen at 0, 20, 40, 60, 80 and 100, six at most.
            if (timer > 100 || entities.isEmpty() || ctx.isHolding()) {
                ctx.setCanceled(true);
                return;
            }
            Emitter emitter = ctx.getData().getEmitter("effect_emitter");
            DamageDealer dealer = ctx.getData().getDealer("dealer");
            boolean damage = timer % 20 == 0;
            for (var it = entities.iterator(); it.hasNext(); ) {
                var entity = it.next();
                // Dead entities are removed through the iterator, which avoids a concurrent
                // modification error, and once the list is empty the next tick ends the ability.
                if (!entity.method_5805()) {
                    it.remove();
                    continue;
                }
                class_243 pos = Abilities.middle(entity);
                // Fall distance is reset so the forced descent doesn't add fall damage on landing.
                entity.field_6017 = 0;
                // Horizontal speed is cut to a tenth and a downward push of 1 is added, so a
                // velocity of (2, 0.5, 0) becomes (0.2, -0.5, 0).
                Abilities.setVelocity(entity, entity.method_18798().method_18805(0.1, 1, 0.1));
                Abilities.addVelocity(entity, new class_243(0, -1, 0));
                Geometry.createCircle(pos, 2.0, 5).forEach(emitter::emit);
                // Only entities on the ground at a pulse are blasted and damaged, and one still in
                // the air misses that pulse.
                if (damage && entity.method_24828()) {
                    FpExplosion
                            .create(user.method_37908(), null)
                            .setPos(entity.method_19538())
                            .addExpander(new BlastExplosionExpander(0.2f, 0.05f))
                            .setSize(3.0)
                            .setShape(new CylinderExplosionShape(1.0, true))
                            .explode();
                    dealer.deal(entity);
                }
            }
            // The user swings on every pulse tick, whether or not any target was grounded.
            if (damage) {
                Abilities.swing(user);
            }
            ctx.getData().set("timer", timer + 1);
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        setCooldown(user, 500);
    }

    @Override
    public AbilityDescription createDescription() {
        return this.simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED_THEN_DISABLES)
                .conditions(AbilityTag.Condition.NEEDS_SWORD)
                .worldModifications(AbilityTag.WorldModification.EXPLOSION)
                .build();
    }
}
