// Stand-in for Minecraft's MobEntity (a living entity run by goals: a target, a navigation, pathfinding penalties and spawn checks).
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1308 extends class_1309 {
    private static final class_5321<class_8110> MOB_ATTACK = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", "mob_attack"));

    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    private final Map<class_7, Float> pathfindingPenalties = new EnumMap<>(class_7.class);
    private final class_1413 visibilityCache = new class_1413(this);
    private final class_1408 navigation;
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.navigation = method_5965(world);
        if (world != null && !world.field_9236) {
            method_5959();
        }
    }

    public static class_5132.class_5133 method_26828() {
        return createLivingAttributes().method_26868(class_5134.field_23717, 16.0);
    }

    /** Adds the mob's goals to its goal and target selectors. */
    protected void method_5959() {
    }

    protected class_1408 method_5965(class_1937 world) {
        return new class_1409(this, world);
    }

    /** Hook. */
    public class_1408 getNavigation() {
        return navigation;
    }

    /** Hook: the per-tick cache of what this mob can see. */
    public class_1413 getVisibilityCache() {
        return visibilityCache;
    }

    public class_1309 method_5968() {
        return target;
    }

    /** Hook. */
    public void setTarget(class_1309 target) {
        this.target = target;
    }

    public void method_5941(class_7 nodeType, float penalty) {
        pathfindingPenalties.put(nodeType, penalty);
    }

    /** Hook: the penalty set for the node type, or its default; a negative one makes it impassable. */
    public float getPathfindingPenalty(class_7 nodeType) {
        return pathfindingPenalties.getOrDefault(nodeType, nodeType.method_11());
    }

    /** Called when the mob is spawned; hands the entity data on unchanged. */
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData) {
        return entityData;
    }

    /** A spawner may place a mob anywhere; otherwise the block below must allow spawning. */
    public static boolean method_20636(class_1299<? extends class_1308> type, class_1936 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        class_2338 below = pos.method_10074();
        return spawnReason == class_3730.field_16469 || world.method_8320(below).allowsSpawning(world, below, type);
    }

    /** After the living tick, on the server: the target selector, the goal selector, then the navigation. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236 && !method_31481()) {
            visibilityCache.clear();
            field_6185.tick();
            field_6201.tick();
            navigation.tick();
        }
    }

    /** Hook: a melee hit on the target with the mob's attack damage plus the main-hand weapon's; true when it hurt. */
    public boolean tryAttack(class_3218 world, class_1297 target) {
        // No knockback, enchantment bonus or fire aspect is applied here, unlike Minecraft's
        // tryAttack.
        float damage = (float) getAttributeValue(class_5134.field_23721) + method_6047().method_7909().getAttackDamage();
        return target.method_64397(world, new class_1282(world.method_30349().method_66874(MOB_ATTACK), this), damage);
    }
}
