/*
 * A blizzard held around the user for up to 200 ticks. It is a snow cloud that widens each tick,
 * hitting nearby entities and scattering snow onto the ground every fifth tick. The growing radius
 * is kept between ticks as the "size" float in AbilityData, starting at 3 in onStart.
 */
package obvinix.finalpiece.ability.fruit.yuki;

import net.minecraft.class_1309;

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
import obvinix.finalpiece.core.explosion.expander.SnowExplosionExpander;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;

public class FubukiAbility extends ActiveAbility {
    public static final FubukiAbility INSTANCE = new FubukiAbility();

    protected FubukiAbility() {
        super(FinalPiece.id("fubuki"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_5739(target) <= 10;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        return !npc.isInCombat();
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        data.set("size", 3f);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Releasing the hold or passing tick 200 ends the ability before any effect that tick.
        if (!ctx.isHolding() || ctx.getTick() > 200) {
            ctx.setCanceled(true);
            return;
        }
        var size = data.getFloat("size");
        var emitter = Emitter.of(ctx)
                .setDelta(size, 5.0, size)
                .setEffect(FpParticles.SNOW)
                .setCount(100);
        emitter.emit(Abilities.middle(user));
        // Every 5 ticks, entities in a box built from size, 5 and size around the user's middle
        // take 0.01 times the devil fruit stat. Snow is also tried across a cylinder of radius
        // (int) size and height 5 at the user's block position.
        if (ctx.getTick() % 5 == 0) {
            var world = ctx.getWorld();
            var entities = world.method_8390(class_1309.class, Abilities.hitbox(Abilities.middle(user), size, 5.0, size), Abilities.attackPredicate(user));
            DamageDealer.of(DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.010000001f))
                    .setTargets(entities)
                    .deal();
            for (var block : Geometry.createBlockCylinder(user.method_24515(), (int) size, 5)) {
                SnowExplosionExpander.tryPlaceSnow(user, world, block, 0.5f);
            }
        }
        // The radius grows 0.25 per tick up to 20. From 3 it reaches 20 after 68 ticks, and
        // because the check comes before adding, it never exceeds 20.
        if (size < 20f) {
            data.set("size", size + 0.25f);
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // A 400-tick cooldown applies however the ability ended.
        setCooldown(user, 400);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .maxUseTicks(200)
                .worldModifications(AbilityTag.WorldModification.REPLACE_BLOCKS)
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED)
                .build();
    }
}
