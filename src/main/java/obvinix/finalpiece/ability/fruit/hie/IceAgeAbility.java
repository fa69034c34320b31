/*
 * Runs a held ability that spreads ice outward from where the user stood when it began. onStart
 * puts a fixed center, a precomputed cylinder of block positions, a radius starting at 3, a
 * particle emitter and a set of entities already hit into the context data, and onTick reads all
 * of them back. On each tick it converts a random tenth of the remaining cylinder positions within
 * the current radius, deals damage in a hitbox of that radius, and then grows the radius by one.
 * The ability ends once holding stops or the radius passes 50, and a 700-tick cooldown follows.
 */
package obvinix.finalpiece.ability.fruit.hie;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.Geometry;
import obvinix.finalpiece.core.ability.helper.SoundPlayer;
import obvinix.finalpiece.core.ability.helper.damage.DamageCtx;
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.FpSounds;
import obvinix.finalpiece.registry.particle.FpParticles;

public class IceAgeAbility extends ActiveAbility {
    public static final IceAgeAbility INSTANCE = new IceAgeAbility();

    protected IceAgeAbility() {
        super(FinalPiece.id("ice_age"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_5739(target) <= 30f && npc.hasLessHealth(0.5f);
    }

    @Override
    public boolean isPrioritizedForNpc(NpcEntity npc, @NotNull class_1309 target) {
        return npc.hasLessHealth(0.5f);
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        return target == null;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        // The center is fixed at start, so the spread does not follow the user when they move.
        ctx.getData().set("center", user.method_24515());
        // The cylinder is computed once; positions are removed from this set as they are handled,
        // so the set shrinks over the ability's life.
        ctx.getData().set("blocks", Geometry.createBlockCylinder(user.method_24515(), 45, 5));
        // Because of the size > 50 exit, the growth runs for at most 48 ticks, covering sizes 3
        // through 50.
        ctx.getData().set("size", 3);
        ctx.getData().set("emitter", Emitter.of(user.method_37908()).setDelta(1.0).setCount(1).setEffect(FpParticles.ICE));
        // This set lives in the context for the whole use and is given to the damage dealer on
        // every tick.
        ctx.getData().set("oneHitSet", new HashSet<class_1309>());
        SoundPlayer.of(user).setSound(FpSounds.ICE_AGE).setVolume(3).play();
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        int size = ctx.getData().getInt("size");
        class_2338 center = ctx.getData().get("center", class_2338.class);
        Set<class_2338> blocks = ctx.getData().getSet("blocks");
        Emitter emitter = ctx.getData().getEmitter("emitter");
        Set<class_1309> oneHitSet = ctx.getData().getSet("oneHitSet");

        if (!ctx.isHolding() || size > 50) {
            ctx.setCanceled(true);
            return;
        }
        class_1937 world = user.method_37908();
        // Filtering to the current size turns the fixed cylinder into a disc that grows each tick.
        List<class_2338> list = blocks.stream().filter(pos -> pos.method_19771(center, size)).collect(Collectors.toList());
        Collections.shuffle(list);
        list.forEach(pos -> {
            // Each candidate has a 10% chance per tick to be handled; candidates that are skipped
            // stay in the set, so inner areas keep filling in on later ticks.
            if (Math.random() > 0.1) return;
            // The position is removed before the break and block checks, so a position that fails
            // them is never tried again.
            blocks.remove(pos);
            if (!Abilities.canBreak(user, pos)) return;
            if (world.method_8321(pos) != null) return;
            world.method_8652(pos, class_2246.field_10384.method_9564(), -2);
            // Particles appear only where no solid block above hides them.
            if (!world.method_8320(pos.method_10084()).method_26212(world, pos)) {
                emitter.setPos(pos.method_46558()).emit();
            }
        });

        // The hitbox uses the same size as the block filter, so the damage area grows together
        // with the ice.
        List<class_1309> entities = world.method_8390(class_1309.class, Abilities.hitbox(center.method_46558(), size),
                Abilities.attackPredicate(user));
        DamageDealer.of(DamageCtx.of(user, FpStat.DEVIL_FRUIT, 0.4f)).setTargets(entities)
                .setOneHitCollection(oneHitSet)
                .deal();

        // The radius grows only after this tick's blocks and damage have been handled.
        ctx.getData().set("size", size + 1);
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        setCooldown(user, 700);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED)
                .worldModifications(AbilityTag.WorldModification.REPLACE_BLOCKS)
                .build();
    }
}
