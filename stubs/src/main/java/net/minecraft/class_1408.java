// Stand-in for Minecraft's EntityNavigation (walks a mob straight towards a position or an entity, stopping at blocks it cannot pass).
package net.minecraft;

public abstract class class_1408 {
    protected final class_1308 mob;
    protected final class_1937 world;
    private class_243 target;
    private class_1297 targetEntity;
    private double speed;

    protected class_1408(class_1308 mob, class_1937 world) {
        this.mob = mob;
        this.world = world;
    }

    /** Hook: starts walking to the position at the speed (a factor of the mob's movement speed). */
    public boolean startMovingTo(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.targetEntity = null;
        this.speed = speed;
        // Always true here; Minecraft returns false when no path is found.
        return true;
    }

    /** Hook: starts following the entity at the speed. */
    public boolean startMovingTo(class_1297 entity, double speed) {
        this.target = entity.method_19538();
        this.targetEntity = entity;
        this.speed = speed;
        return true;
    }

    /** Hook. */
    public void stop() {
        target = null;
        targetEntity = null;
    }

    /** Hook: true when there is nowhere to go. */
    public boolean isIdle() {
        return target == null;
    }

    /**
     * Hook: one step towards the target, turning the mob to face it. A position reached ends the
     * walk; a followed entity is kept until it is gone. A step into a block the mob cannot pass
     * ends the walk.
     */
    public void tick() {
        if (targetEntity != null) {
            if (!targetEntity.method_5805() || targetEntity.method_37908() != world) {
                stop();
                return;
            }
            target = targetEntity.method_19538();
        }
        if (target == null) {
            return;
        }
        class_243 pos = mob.method_19538();
        double dx = target.field_1352 - pos.field_1352;
        double dz = target.field_1350 - pos.field_1350;
        double distance = Math.sqrt(dx * dx + dz * dz);
        double stopDistance = targetEntity != null ? (mob.method_17681() + targetEntity.method_17681()) / 2.0 + 0.3 : 0.5;
        if (distance <= stopDistance) {
            if (targetEntity == null) {
                stop();
            }
            return;
        }
        double step = Math.min(distance - stopDistance + 0.1, speed * mob.getAttributeValue(class_5134.field_23719));
        class_243 next = pos.method_1031(dx / distance * step, 0, dz / distance * step);
        class_2338 feet = class_2338.method_49638(next);
        // Minecraft paths around obstacles; this stub gives up at the first blocked step.
        if (!canWalkInto(feet) || !canWalkInto(feet.method_10084())) {
            stop();
            return;
        }
        mob.method_36456((float) (Math.atan2(-dx, dz) * 180.0 / Math.PI));
        mob.method_33574(next);
    }

    /** A block the mob may stand in: not water if the mob shuns water, and not one that blocks movement unless it may be pathed through. */
    protected boolean canWalkInto(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (state.method_27852(class_2246.field_10382) && mob.getPathfindingPenalty(class_7.field_18) < 0.0F) {
            return false;
        }
        return !state.method_51366() || state.canPathfindThrough(class_10.field_50);
    }
}
