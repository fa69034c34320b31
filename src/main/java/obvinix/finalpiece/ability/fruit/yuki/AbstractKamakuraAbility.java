/*
 * Shared logic for snow dome abilities. The user holds to charge, and on release a ray is traced
 * up to the subclass distance and one or more hollow snow shells are built around the end point.
 * Subclasses supply only the numbers: trace distance, base radius, layer count, particle count and
 * cooldown.
 */
package obvinix.finalpiece.ability.fruit.yuki;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.Geometry;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.block.FpBlocks;
import obvinix.finalpiece.registry.particle.FpParticles;

public abstract class AbstractKamakuraAbility extends ActiveAbility {
    protected AbstractKamakuraAbility(class_2960 id) {
        super(id);
    }

    public abstract int getDistance();
    public abstract int getSize();
    public abstract int getLayersAmount();
    public abstract int getParticleCount();
    public abstract int getCooldown();

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        var distance = npc.method_5739(target);
        // NPCs aim it at visible targets more than 5 blocks away but within the trace distance.
        // For a 30-block subclass that means between 5 and 30 blocks.
        return distance > 5 && distance <= getDistance() && npc.method_6057(target);
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // NPCs release after exactly 20 ticks of holding, or earlier if combat ends.
        return ctx.getTick() == 20 || !npc.isInCombat();
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // While held, only charging particles spawn around the user. The dome is built on the
        // first tick after release.
        if (ctx.isHolding()) {
            Emitter.of(ctx)
                    .setDelta(user, 2.0F)
                    .setPos(Abilities.middle(user))
                    .setEffect(FpParticles.SNOW)
                    .setCount(10)
                    .emit();
            return;
        }
        ctx.setCanceled(true);
        Abilities.swing(user);
        // The dome centre is the end point of a trace up to getDistance blocks ahead, with
        // entities filtered by the user's attack predicate.
        var pos = Abilities.trace(user, getDistance(), 1.0F, Abilities.attackPredicate(user));
        var size = getSize();
        Emitter.of(ctx)
                .setDelta(size)
                .setPos(pos)
                .setEffect(FpParticles.SNOW)
                .setCount(getParticleCount())
                .emit();
        // Each layer is a shell 3 blocks wider than the last. With base size 4 and three layers,
        // the radii are 4, 7 and 10.
        for (int i = 0; i < getLayersAmount(); i++) {
            for (var block : Geometry.createHollowBlockSphere(class_2338.method_49638(pos), size + i * 3)) {
                if (!Abilities.canReplace(user, block)) {
                    continue;
                }
                var world = user.method_37908();
                // Solid blocks are left in place and positions refused by canReplace are skipped,
                // so the dome only fills spots that are not solid.
                if (!world.method_8320(block).method_26212(world, block)) {
                    world.method_8652(block, FpBlocks.YUKI.method_9564(), -2);
                }
            }
        }
        setCooldown(user, getCooldown());
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
                .worldModifications(AbilityTag.WorldModification.REPLACE_BLOCKS)
                .usages(AbilityTag.Usage.AIM)
                .build();
    }
}
