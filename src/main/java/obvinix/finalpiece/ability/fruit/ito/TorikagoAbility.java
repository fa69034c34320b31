/*
 * Builds a hollow cage sphere in three phases, tracked by the "building" and "placed" flags in the
 * ability data. While charging, the radius grows with the tick count and is shown with cobweb
 * particles. On release or at tick 60, the sphere positions around the user's block are sorted
 * into a queue. The build phase places TORIKAGO blocks from that queue, records each placed
 * position in "blocks", and sets "placed" and calls unlock once the queue is empty. onStop sets
 * every recorded position to class_2246.field_10124, and getTargets uses the stored "center" of
 * the running use to list entities near the cage.
 */
package obvinix.finalpiece.ability.fruit.ito;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.Geometry;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.block.FpBlocks;
import obvinix.finalpiece.registry.particle.FpParticles;

public class TorikagoAbility extends ActiveAbility {
    public static final TorikagoAbility INSTANCE = new TorikagoAbility();

    protected TorikagoAbility() {
        super(FinalPiece.id("torikago"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_5739(target) <= 25;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        AbilityData data = ctx.getData();
        // Stops at once if the target is gone, or once the cage radius is at least 10 blocks
        // beyond the NPC's distance to its target, so the target ends up well inside.
        return target == null || data.has("size") && data.getFloat("size") >= npc.method_5739(target) + 10;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Both flags start false, so the first ticks fall into the charging branch.
        data.set("building", false);
        data.set("placed", false);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        boolean building = data.getBool("building");
        boolean placed = data.getBool("placed");

        if (!placed) {
            if (building) {
                List<class_2338> blocks = data.getList("blocks", class_2338.class);
                List<class_2338> toBuild = data.getList("toBuild", class_2338.class);

                class_1937 world = user.method_37908();

                // Place the cage gradually, at most 500 blocks per tick
                for (int i = 0; i < 500; i++) {
                    // Completion is noticed only when the loop finds the queue empty, so if the
                    // last position was taken on the 500th pass the flag is set on the next tick.
                    if (toBuild.isEmpty()) {
                        data.set("placed", true);
                        unlock(user);
                        return;
                    }

                    class_2338 block = toBuild.removeFirst();
                    // Skipped positions are not added to "blocks", so onStop only resets positions
                    // this ability set itself.
                    if (!Abilities.canReplace(user, block) || !Abilities.isWeakBlock(world, block)) {
                        continue;
                    }

                    world.method_8652(block, FpBlocks.TORIKAGO.method_9564(), -2);
                    blocks.add(block);
                }
                return;
            }

            // Radius grows by 35 over 60 ticks from 5. For example, tick 30 gives 5 + 0.5 × 35 =
            // 22.5 and tick 60 gives 40.
            float size = 5 + ((float) ctx.getTick() / 60) * 35;

            Emitter emitter = Emitter.of(ctx).setEffect(FpParticles.COBWEB).setCount(1).setDelta(0.25);
            // The point count equals the circumference, about one particle per block of ring. A
            // radius of 22.5 gives (int)(141.37) = 141 points.
            Geometry.createCircle(Abilities.middle(user), size, (int) (2 * Math.PI * size)).forEach(emitter::emit);
            // The vertical spread is the radius itself, with two particles per block of radius.
            Emitter.of(ctx).setDelta(user.method_17681(), size, user.method_17681()).setCount((int) (size * 2)).setEffect(FpParticles.COBWEB).emit(Abilities.middle(user));

            // Written on every charging tick, because shouldNpcStopHolding reads "size" to decide
            // when an NPC releases.
            data.set("size", size);
            if (!ctx.isHolding() || ctx.getTick() == 60) {
                class_2338 center = user.method_24515();

                // The cast truncates the radius, so 22.5 builds a sphere of radius 22.
                ArrayList<class_2338> toBuild = new ArrayList<>(Geometry.createHollowBlockSphere(center, (int) size));
                // Sorting by method_10264 first means the build proceeds in layers, then by
                // method_10263, then by method_10260 within a layer.
                toBuild.sort(Comparator.comparingInt(class_2382::method_10264)
                        .thenComparingInt(class_2382::method_10263)
                        .thenComparingInt(class_2382::method_10260));

                data.set("center", center);
                data.set("building", true);
                data.set("blocks", new ArrayList<>());
                data.set("toBuild", toBuild);
                // Clearing the hold keeps the placed-phase check from canceling at once; a fresh
                // press after the cage is up ends it.
                ctx.setHolding(false);
            }
            return;
        }

        // "center" is stored together with "building", so it is present whenever "placed" is true.
        class_2338 center = data.get("center", class_2338.class);
        float size = data.getFloat("size");

        // The placed cage ends on a new press, at tick 1200 (the maxUseTicks value), or when the
        // user's method_19538 is farther than the radius from the center block's method_46558. For
        // an NPC user it also ends when the NPC is out of combat, or when its method_5968 is set
        // but not among getTargets.
        if (ctx.isHolding() ||
                ctx.getTick() == 1200 ||
                user.method_19538().method_1022(center.method_46558()) > size ||
                (user instanceof NpcEntity npc && (!npc.isInCombat() || npc.method_5968() != null && !getTargets(user).contains(npc.method_5968())))) {
            ctx.setCanceled(true);
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // "blocks" exists only once building began, so a use canceled while charging resets
        // nothing.
        if (data.has("blocks")) {
            List<class_2338> blocks = data.getList("blocks", class_2338.class);
            class_3218 world = ctx.getWorld();
            for (class_2338 block : blocks) {
                world.method_8652(block, class_2246.field_10124.method_9564(), -2);
            }
        }

        // The cooldown is set however the use ended.
        setCooldown(user, 600);
    }

    /**
     * Lists entities within a fixed 30 of the cage center, independent of the cage radius, that
     * pass Abilities.attackPredicate for the user. It returns an empty list when the user has no
     * running abilities or no running use of this one.
     */
    public static List<class_1309> getTargets(class_1309 user) {
        Map<ActiveAbility, AbilityContext> usingAbilities = ServerAbilityManager.getUsingAbilities(user);
        if (usingAbilities == null) return new ArrayList<>();
        AbilityContext ctx = usingAbilities.get(TorikagoAbility.INSTANCE);
        if (ctx == null) return new ArrayList<>();

        AbilityData data = ctx.getData();
        class_2338 center = data.get("center", class_2338.class);
        class_243 centerPos = center.method_46558();
        // Abilities.hitbox bounds the world query, and the extra predicate keeps only entities
        // whose method_19538 lies within 30 of the center.
        return ctx.getWorld().method_8390(class_1309.class, Abilities.hitbox(centerPos, 30.0), Abilities.attackPredicate(user).and(l -> l.method_19538().method_1022(centerPos) <= 30));
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED_THEN_DISABLES)
                .worldModifications(AbilityTag.WorldModification.REPLACE_BLOCKS)
                .maxUseTicks(1200)
                .build();
    }
}
