/*
 * Implements a held shockwave centred on the user that grows in steps and pushes and damages
 * everything inside it. onStart stores the starting radius, a particle emitter and a damage dealer
 * in the context data; onTick reads them back each tick. Every fifth tick the radius grows by 3, a
 * ring of particles is drawn and a cylinder explosion is set off; on every tick, entities within
 * the current radius are pushed away from the centre and living ones are hit through the shared
 * dealer. Letting go or passing tick 15 cancels the ability, and onStop sets the cooldown.
 */
package obvinix.finalpiece.ability.fruit.zushi;

import java.util.HashSet;
import java.util.List;

import net.minecraft.class_1297;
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
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.explosion.FpExplosion;
import obvinix.finalpiece.core.explosion.shape.CylinderExplosionShape;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;

public class MokoAbility extends ActiveAbility {
    public static final MokoAbility INSTANCE = new MokoAbility();

    protected MokoAbility() {
        super(FinalPiece.id("moko"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_5739(target) <= 10;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // NPCs never release on their own; the tick limit in onTick ends the wave.
        return false;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        ctx.getData().set("size", 3);
        ctx.getData().set("emitter", Emitter.of(user.method_37908())
                .setDelta(0.5)
                .setCount(3)
                .setEffect(FpParticles.GRAVITY));
        // A new empty set is created for each activation and handed to the dealer as its one-hit
        // collection, so its contents are not carried over from an earlier use.
        ctx.getData().set("dealer", DamageDealer.of(DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.3f))
                .setOneHitCollection(new HashSet<>()));
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Caps one use at 16 ticks (0 to 15), which allows at most four growth pulses.
        if (!ctx.isHolding() || ctx.getTick() > 15) {
            ctx.setCanceled(true);
            return;
        }

        int size = ctx.getData().getInt("size");

        class_243 center = Abilities.middle(user);
        class_1937 world = user.method_37908();

        // Draws and explodes with the radius read at the top of this tick, then stores the grown
        // value. If ticks start at 0, the pulses use radii 3, 6, 9 and 12.
        if (ctx.getTick() % 5 == 0) {
            Abilities.swing(user);
            Emitter emitter = ctx.getData().getEmitter("emitter");
            ctx.getData().set("size", size + 3);
            // The point count is the circumference truncated, keeping about one particle per
            // block: radius 3 gives 18 points, radius 6 gives 37.
            Geometry.createCircle(center, size, (int) (2 * Math.PI * size)).forEach(emitter::emit);
            FpExplosion.create(world, null).setSize(size)
                    .setShape(new CylinderExplosionShape((double) size / 3, false))
                    .setPos(center)
                    .explode();
        }
        // Runs every tick, not only on pulses, using one block less than the stored radius; on a
        // pulse tick this is still the pre-growth value.
        List<class_1297> entities = world.method_8390(class_1297.class, Abilities.hitbox(center, size - 1), Abilities.attackPredicate(user));
        for (class_1297 entity : entities) {
            // Unit vector from the centre to the entity, so the push strength does not depend on
            // distance; an entity at the exact centre normalizes to a zero vector and is not
            // pushed.
            class_243 direction = entity.method_19538().method_1020(center).method_1029();
            Abilities.addVelocity(entity, direction);
            if (entity instanceof class_1309 living) {
                // Only living entities take damage; other entities are pushed but not damaged.
                ctx.getData().getDealer("dealer").deal(living);
            }
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Sets a 200 cooldown however the wave ended.
        setCooldown(user, 200);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED)
                .worldModifications(AbilityTag.WorldModification.EXPLOSION)
                .build();
    }
}
