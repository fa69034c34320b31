/*
 * Implements a charged meteor strike: while the ability is held, particle rings loop up around the
 * user, and on release it traces an aimed point and then raises larger rings over that point for
 * ten ticks. The phase is kept in the context data map: onStart seeds the "emitter", "active",
 * "timer" and "height" keys, onTick reads and rewrites them every tick, and the release branch
 * adds "pos", which the later phase needs. After the tenth rising ring the ability cancels itself
 * and spawns a meteor entity above the point, moving straight down. onStop only applies the
 * cooldown.
 */
package obvinix.finalpiece.ability.fruit.zushi;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.Geometry;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.particle.FpParticles;

public class MeteorAbility extends ActiveAbility {
    public static final MeteorAbility INSTANCE = new MeteorAbility();

    protected MeteorAbility() {
        super(FinalPiece.id("meteor"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // An NPC picks this only when the target is within 60 units and in line of sight, matching
        // the long aimed trace on release.
        return npc.method_5739(target) <= 60 && npc.method_6057(target);
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // Ending the hold at tick 20 gives an NPC a fixed 20-tick charge before the release branch
        // in onTick fires; a lost target releases it at once.
        return target == null || ctx.getTick() == 20;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        // All four keys must be present before the first onTick, which reads them without
        // defaults.
        ctx.getData().set("emitter", Emitter.of(user.method_37908())
                .setEffect(FpParticles.GRAVITY));
        ctx.getData().set("active", false);
        ctx.getData().set("timer", 0);
        ctx.getData().set("height", 0);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        Emitter emitter = ctx.getData().getEmitter("emitter");
        boolean active = ctx.getData().getBool("active");
        int height = ctx.getData().getInt("height");
        if (!active) {
            // Cycles the ring height through 0, 1, 2, 3, 4, 5 and back to 0, so the charging rings
            // keep climbing up to 5 blocks and restart.
            if (height + 1 > 5) {
                ctx.getData().set("height", 0);
            } else {
                ctx.getData().set("height", height + 1);
            }

            // Uses the height read before this tick's update, so the first ring is drawn at the
            // user's feet; ten points on a radius-3 circle.
            Geometry.createCircle(user.method_19538().method_1031(0, height, 0), 3, 10).forEach(emitter::emit);

            // On release the ring for this tick has already been drawn; height is reset so the
            // target-side rings start at ground level.
            if (!ctx.isHolding()) {
                ctx.getData().set("active", true);
                ctx.getData().set("height", 0);
                // The aimed point is fixed once here; every later tick reuses it even if the user
                // turns away.
                ctx.getData().set("pos", Abilities.trace(user, 100, 1, Abilities.attackPredicate(user)));
                Abilities.swing(user);
            }
        } else {
            int timer = ctx.getData().getInt("timer");
            class_243 pos = ctx.getData().get("pos", class_243.class);
            // Checked before the increment, so rings are drawn for timer 0 to 9 at heights 0, 5,
            // ... 45, and the spawn happens on the eleventh active tick.
            if (timer == 10) {
                ctx.setCanceled(true);
                class_1937 world = user.method_37908();
                // The meteor keeps the traced x and z but starts at the world's top height instead
                // of the traced y, and is given the user as owner and a velocity of (0, -5, 0).
                Abilities.spawn(FpEntities.METEOR, world, new class_243(pos.field_1352, world.method_31605(), pos.field_1350), meteor -> {
                    meteor.method_7432(user);
                    meteor.method_18799(new class_243(0, -5, 0));
                });
                return;
            }

            ctx.getData().set("height", height + 5);
            Geometry.createCircle(pos.method_1031(0, height, 0), 5, 20).forEach(emitter::emit);
            ctx.getData().set("timer", timer + 1);
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Runs however the ability ends, so an early cancel still costs the full 500.
        setCooldown(user, 500);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .usages(AbilityTag.Usage.AIM, AbilityTag.Usage.PROJECTILE)
                .holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
                .worldModifications(AbilityTag.WorldModification.EXPLOSION)
                .build();
    }
}
