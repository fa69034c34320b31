package obvinix.finalpiece.core.ability.util;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8046;

import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.core.ability.helper.FpVectors;
import obvinix.finalpiece.core.ability.helper.damage.FpDamageSource;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.entity.projectile.FpProjectileEntity;
import obvinix.finalpiece.data.faction.Faction;
import obvinix.finalpiece.data.util.EmptyCombatInfo;
import obvinix.finalpiece.registry.item.FpItems;
import obvinix.finalpiece.registry.statuseffect.FpStatusEffects;

/**
 * Static helpers shared by abilities: positions, velocity, who may be attacked, tracing along an
 * aim, spawning and shooting, effects, and which blocks a user may change.
 */
public class Abilities {
    /**
     * The vanilla item tag of swords.
     */
    private static final class_6862<class_1792> SWORDS = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("minecraft", "swords"));
    /**
     * How far past the face of a traced block the returned point lies, so that flooring the point
     * gives the block that was hit.
     */
    private static final double INSIDE_BLOCK = 1.0E-3;

    /**
     * Swings the main hand. The swing is also sent to the user itself when it is a player, since
     * abilities run on the server.
     */
    public static void swing(class_1309 user) {
        user.method_23667(class_1268.field_5808, true);
    }

    /**
     * The point halfway up the entity's box, above its feet.
     */
    public static class_243 middle(class_1297 entity) {
        return entity.method_19538().method_1031(0, entity.method_17682() / 2, 0);
    }

    /**
     * Same as {@link #middle(class_1297)} at the interpolated position, for rendering between
     * ticks.
     */
    public static class_243 middle(class_1297 entity, float tickProgress) {
        return entity.method_30950(tickProgress).method_1031(0, entity.method_17682() / 2, 0);
    }

    /**
     * Never null: entities without combat info, or whose data is not created yet, and a null
     * entity get a fresh {@link EmptyCombatInfo}.
     */
    public static FpCombatInfo combatInfo(@Nullable class_1297 entity) {
        if (entity instanceof FpCombatInfo combatInfo && combatInfo.getFpData() != null) {
            return combatInfo;
        }
        return new EmptyCombatInfo();
    }

    public static void setVelocity(class_1297 entity, class_243 velocity) {
        entity.method_18799(velocity);
        // A player's client hears of a velocity that the server sets only when it is marked.
        entity.field_6037 = true;
    }

    public static void addVelocity(class_1297 entity, class_243 velocity) {
        setVelocity(entity, entity.method_18798().method_1019(velocity));
    }

    /**
     * Accepts living and other entities that are alive, are not the user and that the user may
     * attack. A null user, such as an explosion without one, only drops dead entities.
     */
    public static Predicate<class_1297> attackPredicate(@Nullable class_1309 user) {
        return entity -> entity.method_5805() && entity != user && canAttack(user, entity);
    }

    /**
     * {@link #attackPredicate(class_1309)} limited to entities the user can see.
     */
    public static Predicate<class_1297> visibleAttackPredicate(class_1309 user) {
        return attackPredicate(user).and(user::method_6057);
    }

    /**
     * Owned entities (projectiles, summoned copies) take their owner's side. Nobody attacks its
     * own side, and entities without combat info may attack and be attacked freely. Between two
     * combat entities the factions decide: where a player is on one side, the faction on the other
     * side follows its player attack policy (the attacker's own when both are players); otherwise
     * only enemy factions fight. A null attacker may attack anything.
     */
    public static boolean canAttack(@Nullable class_1297 attacker, class_1297 target) {
        if (attacker == null) return true;
        class_1297 attackerSide = sideOf(attacker);
        class_1297 targetSide = sideOf(target);
        if (attackerSide == targetSide) return false;
        if (!(attackerSide instanceof FpCombatInfo) || !(targetSide instanceof FpCombatInfo)) return true;

        Faction attackerFaction = combatInfo(attackerSide).getFpData().getFaction();
        Faction targetFaction = combatInfo(targetSide).getFpData().getFaction();
        if (targetSide instanceof class_1657) return attacksPlayer(attackerFaction, targetFaction);
        if (attackerSide instanceof class_1657) return attacksPlayer(targetFaction, attackerFaction);
        return attackerFaction.isEnemy(targetFaction);
    }

    private static class_1297 sideOf(class_1297 entity) {
        if (entity instanceof class_8046 owned && owned.method_24921() != null) {
            return owned.method_24921();
        }
        return entity;
    }

    private static boolean attacksPlayer(Faction faction, Faction playerFaction) {
        return switch (faction.getPlayerAttackPolicy()) {
            case ATTACK -> true;
            case ATTACK_ENEMY_FACTION -> faction.isEnemy(playerFaction);
        };
    }

    /**
     * Follows the direction from the start for up to max blocks and returns where it stops: just
     * inside the first block that blocks movement, or where it meets the first entity accepted by
     * the predicate (entity boxes grown by margin), whichever comes first; otherwise the end point.
     * A null predicate stops at blocks only. The direction need not be normalized.
     */
    public static class_243 trace(class_1937 world, class_243 start, class_243 dir, double max, float margin, @Nullable Predicate<? super class_1297> predicate) {
        return cast(world, class_1297.class, start, dir, max, margin, predicate).pos();
    }

    /**
     * Traces from the user's eyes along its aim.
     */
    public static class_243 trace(class_1309 user, double max, float margin, @Nullable Predicate<? super class_1297> predicate) {
        return trace(user.method_37908(), user.method_33571(), FpVectors.getDirection(user), max, margin, predicate);
    }

    /**
     * The entity of the given class that the same trace would stop at, or null when it stops at a
     * block or reaches the end first.
     */
    @Nullable
    public static <T extends class_1297> T traceEntity(class_1937 world, Class<T> type, class_243 start, class_243 dir, double max, float margin, Predicate<? super T> predicate) {
        return cast(world, type, start, dir, max, margin, predicate).entity();
    }

    /**
     * Traces from the user's eyes along its aim.
     */
    @Nullable
    public static <T extends class_1297> T traceEntity(class_1309 user, Class<T> type, double max, float margin, Predicate<? super T> predicate) {
        return traceEntity(user.method_37908(), type, user.method_33571(), FpVectors.getDirection(user), max, margin, predicate);
    }

    /**
     * Where a trace stopped, and the entity it stopped at (null for a block or the end point).
     */
    private record Hit<T>(class_243 pos, @Nullable T entity) {
    }

    private static <T extends class_1297> Hit<T> cast(class_1937 world, Class<T> type, class_243 start, class_243 dir, double max, float margin, @Nullable Predicate<? super T> predicate) {
        double length = dir.method_1033();
        if (length == 0 || max <= 0) return new Hit<>(start, null);
        class_243 unit = dir.method_1021(1 / length);

        double blockDistance = traceBlocks(world, start, unit, max);
        double distance = blockDistance < 0 ? max : blockDistance;

        T found = null;
        if (predicate != null) {
            class_243 end = start.method_1019(unit.method_1021(distance));
            class_238 area = new class_238(start, end).method_1014(margin);
            for (T entity : world.method_8390(type, area, predicate)) {
                // Only boxes entered no farther than the block, or the nearest entity so far,
                // count; an entity exactly as far as the block wins over it.
                double entry = enterBox(start, unit, entity.method_5829().method_1014(margin), distance);
                if (entry >= 0) {
                    found = entity;
                    distance = entry;
                }
            }
        }

        if (found == null && blockDistance >= 0) distance += INSIDE_BLOCK;
        return new Hit<>(start.method_1019(unit.method_1021(distance)), found);
    }

    /**
     * Walks the block cells along the unit direction, in the order the ray enters them, and
     * returns the distance at which it enters the first one that blocks movement (0 when the start
     * is inside one), or -1 when there is none within max. Such a block counts as a full cube.
     */
    private static double traceBlocks(class_1937 world, class_243 start, class_243 dir, double max) {
        class_2338 pos = class_2338.method_49638(start);
        double[] origin = {start.field_1352, start.field_1351, start.field_1350};
        double[] step = {dir.field_1352, dir.field_1351, dir.field_1350};
        int[] cell = {pos.method_10263(), pos.method_10264(), pos.method_10260()};
        int[] sign = new int[3];
        // Distance at which the ray crosses the next cell border on each axis, and between borders
        double[] next = new double[3];
        double[] delta = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            if (step[axis] > 0) {
                sign[axis] = 1;
                next[axis] = (cell[axis] + 1 - origin[axis]) / step[axis];
                delta[axis] = 1 / step[axis];
            } else if (step[axis] < 0) {
                sign[axis] = -1;
                next[axis] = (cell[axis] - origin[axis]) / step[axis];
                delta[axis] = -1 / step[axis];
            } else {
                next[axis] = Double.POSITIVE_INFINITY;
                delta[axis] = Double.POSITIVE_INFINITY;
            }
        }

        double distance = 0;
        while (distance <= max) {
            if (world.method_8320(pos).method_51366()) return distance;
            int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            distance = next[axis];
            next[axis] += delta[axis];
            pos = pos.method_10069(axis == 0 ? sign[0] : 0, axis == 1 ? sign[1] : 0, axis == 2 ? sign[2] : 0);
        }
        return -1;
    }

    /**
     * Distance along the unit direction at which the ray enters the box (0 when the start is
     * inside), or -1 when it misses the box within max.
     */
    private static double enterBox(class_243 start, class_243 dir, class_238 box, double max) {
        double[] origin = {start.field_1352, start.field_1351, start.field_1350};
        double[] step = {dir.field_1352, dir.field_1351, dir.field_1350};
        double[] low = {box.field_1323, box.field_1322, box.field_1321};
        double[] high = {box.field_1320, box.field_1325, box.field_1324};
        double near = 0, far = max;
        for (int axis = 0; axis < 3; axis++) {
            if (step[axis] == 0) {
                if (origin[axis] < low[axis] || origin[axis] > high[axis]) return -1;
                continue;
            }
            double first = (low[axis] - origin[axis]) / step[axis];
            double second = (high[axis] - origin[axis]) / step[axis];
            near = Math.max(near, Math.min(first, second));
            far = Math.min(far, Math.max(first, second));
            if (near > far) return -1;
        }
        return near;
    }

    /**
     * Box centred on the point, reaching size blocks from it on every side.
     */
    public static class_238 hitbox(class_243 pos, double size) {
        return new class_238(pos, pos).method_1014(size);
    }

    /**
     * Box centred on the point, reaching x, y and z blocks from it along each axis.
     */
    public static class_238 hitbox(class_243 pos, double x, double y, double z) {
        return new class_238(pos, pos).method_1009(x, y, z);
    }

    /**
     * Creates the entity at the position, runs the setup and only then adds it to the world, so
     * the setup sees it before its first tick. Returns null, with nothing run, when the type
     * creates no entity.
     */
    @Nullable
    public static <T extends class_1297> T spawn(class_1299<T> type, class_1937 world, class_243 pos, Consumer<T> setup) {
        T entity = type.method_5883(world, class_3730.field_16469);
        if (entity == null) return null;
        entity.method_33574(pos);
        setup.accept(entity);
        world.method_8649(entity);
        return entity;
    }

    /**
     * Sets the velocity to dir * speed; dir is not normalized, so a longer dir flies faster. The
     * projectile is turned to face its flight, since its renderer turns the model by yaw and
     * pitch.
     */
    public static void shoot(class_1676 projectile, class_243 dir, double speed) {
        class_243 velocity = dir.method_1021(speed);
        setVelocity(projectile, velocity);
        double horizontal = Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350);
        projectile.method_36456((float) Math.toDegrees(Math.atan2(velocity.field_1352, velocity.field_1350)));
        projectile.method_36457((float) Math.toDegrees(Math.atan2(velocity.field_1351, horizontal)));
    }

    /**
     * A random offset to add to an aim: each axis is uniform in [-size, size].
     */
    public static class_243 divergence(double size) {
        return new class_243((Math.random() * 2 - 1) * size, (Math.random() * 2 - 1) * size, (Math.random() * 2 - 1) * size);
    }

    /**
     * Applies the effect, or lengthens an existing one by ticks, keeping the higher amplifier.
     * Visible shows the effect's particles and icon.
     */
    public static void stackEffect(class_1309 entity, class_6880<class_1291> effect, int ticks, int amplifier, boolean visible) {
        class_1293 existing = entity.method_6112(effect);
        int duration = ticks;
        if (existing != null) {
            duration += existing.method_5584();
            amplifier = Math.max(amplifier, existing.method_5578());
            // Removed first so the new instance replaces the old one rather than being merged by
            // the vanilla effect rules.
            entity.method_6016(effect);
        }
        entity.method_6092(new class_1293(effect, duration, amplifier, false, visible, visible));
    }

    /**
     * True while the entity touches water (rain counts, as it does for the vanilla check).
     */
    public static boolean shouldApplyWaterWeakness(class_1309 entity) {
        return entity.method_5721();
    }

    /**
     * Gives water weakness for the given ticks. Applied again every tick in water, so it ends the
     * given ticks after the entity leaves it.
     */
    public static void applyWaterWeakness(class_1309 entity, boolean visible, int ticks) {
        entity.method_6092(new class_1293(FpStatusEffects.WATER_WEAKNESS, ticks, 0, false, visible, visible));
    }

    /**
     * A hit dealt by the attacker itself, not through a projectile or other entity. The mod's own
     * damage (abilities, explosions) never counts, so hooks reacting to direct hits cannot set
     * themselves off again.
     */
    public static boolean isDirectAttack(class_1282 source) {
        if (source instanceof FpDamageSource) return false;
        class_1297 attacker = source.method_5529();
        return attacker != null && attacker == source.method_5526();
    }

    /**
     * Whether the world lets the user change the block there. A null user is not checked.
     */
    public static boolean hasAccess(@Nullable class_1309 user, class_2338 pos) {
        return user == null || user.method_37908().method_8505(user, pos);
    }

    /**
     * The user has access and the block is breakable: not unbreakable (negative hardness) and not
     * the block type the mod never moves. Air and fluids pass. A null user is not checked.
     */
    public static boolean canBreak(@Nullable class_1309 user, class_2338 pos) {
        if (user == null) return true;
        class_1937 world = user.method_37908();
        class_2680 state = world.method_8320(pos);
        return hasAccess(user, pos) && state.method_26214(world, pos) >= 0 && !state.method_27852(class_2246.field_10316);
    }

    /**
     * As {@link #canBreak}, but a block holding a block entity is never replaced, so containers do
     * not lose their contents to a plain block change.
     */
    public static boolean canReplace(@Nullable class_1309 user, class_2338 pos) {
        if (user == null) return true;
        return canBreak(user, pos) && user.method_37908().method_8321(pos) == null;
    }

    /**
     * Air, or a block that breaks at once and does not block movement (plants, fire, torches).
     */
    public static boolean isWeakBlock(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        return state.method_26215() || (!state.method_51366() && state.method_26214(world, pos) == 0);
    }

    /**
     * Removes the block as an explosion does: a block with a block entity breaks with its drops,
     * any other becomes air without neighbour updates or drops.
     */
    public static void customBreak(class_1937 world, class_2338 pos) {
        if (world.method_8321(pos) != null) world.method_22352(pos, true);
        else world.method_8652(pos, class_2246.field_10124.method_9564(), -2);
    }

    /**
     * A sword in the main hand: any item of the vanilla swords tag, or the mod's ice saber,
     * katana or cutlass.
     */
    public static boolean hasSword(class_1309 user) {
        class_1799 stack = user.method_6047();
        return stack.method_31573(SWORDS)
                || stack.method_31574(FpItems.ICE_SABER)
                || stack.method_31574(FpItems.KATANA)
                || stack.method_31574(FpItems.CUTLASS);
    }

    /**
     * Everything but the mod's static projectiles (such as a room) may be moved.
     */
    public static boolean movable(class_1297 entity) {
        return !(entity instanceof FpProjectileEntity projectile && projectile.isStatic());
    }

    /**
     * True with the given chance, and only for NPCs; a player never gets it.
     */
    public static boolean npcRandom(class_1309 user, double chance) {
        return user instanceof NpcEntity && user.method_59922().method_43058() < chance;
    }
}
