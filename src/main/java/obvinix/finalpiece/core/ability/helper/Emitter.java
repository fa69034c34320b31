/*
 * Fluent helper that collects an effect, position, spread (delta), speed and count, then passes
 * them to the server world's method_14199 in emit(). Every setter returns the same instance, so
 * one Emitter can be reused: emit(pos) moves it and emits again with the other settings kept.
 * Before emitting, emit() checks effect, pos and delta, and if any of them is null it logs an
 * error and returns without emitting.
 */
package obvinix.finalpiece.core.ability.helper;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;

public class Emitter {
    private final class_3218 world;
    private class_2394 effect;
    private class_243 pos;

    public static Emitter of(class_3218 world) {
        return new Emitter(world);
    }
    /**
     * The cast throws ClassCastException if the world is not a class_3218.
     */
    public static Emitter of(class_1937 world) {
        return of((class_3218) world);
    }
    public static Emitter of(AbilityContext ctx) {
        return of(ctx.getWorld());
    }

    private class_243 delta = class_243.field_1353;
    private double speed = 1;
    /**
     * Stays at the int default of 0 unless setCount is called.
     */
    private int count;

    private Emitter(class_3218 world) {
        this.world = world;
    }

    public Emitter setEffect(class_2394 effect) {
        this.effect = effect;
        return this;
    }

    public Emitter setPos(class_243 pos) {
        this.pos = pos;
        return this;
    }
    public Emitter setPos(double x, double y, double z) {
        return setPos(new class_243(x, y, z));
    }

    public Emitter setDelta(class_243 delta) {
        this.delta = delta;
        return this;
    }
    /**
     * Uses half of each of the box's three extents; a box 4 wide gives 2 on that axis.
     */
    public Emitter setDelta(class_238 box) {
        return setDelta((box.field_1320 - box.field_1323) / 2, (box.field_1325 - box.field_1322) / 2, (box.field_1324 - box.field_1321) / 2);
    }
    public Emitter setDelta(double x, double y, double z) {
        return setDelta(new class_243(x, y, z));
    }
    public Emitter setDelta(double delta) {
        return setDelta(delta, delta, delta);
    }
    /**
     * Adds the expansion to both width and height before halving: width 0.6, height 1.8 and
     * expansion 0.4 give (0.5, 1.1, 0.5), with both horizontal axes using the width.
     */
    public Emitter setDelta(class_1297 entity, float expansion) {
        float width = entity.method_17681() + expansion, height = entity.method_17682() + expansion;
        return setDelta(width / 2, height / 2, width / 2);
    }
    public Emitter setDelta(class_1297 entity) {
        return setDelta(entity, 0f);
    }

    public Emitter setSpeed(double speed) {
        this.speed = speed;
        return this;
    }

    public Emitter setCount(int count) {
        this.count = count;
        return this;
    }

    public Emitter emit() {
        if (effect == null) {
            FinalPiece.LOGGER.error("Could not spawn particle because effect is null");
            return this;
        }
        if (pos == null) {
            FinalPiece.LOGGER.error("Could not spawn particle because pos is null");
            return this;
        }

        // Delta starts non-null, so this branch is reached only after setDelta(null).
        if (delta == null) {
            FinalPiece.LOGGER.error("Could not spawn particle because delta is null");
            return this;
        }

        world.method_14199(effect, true, true, pos.field_1352, pos.field_1351, pos.field_1350, count, delta.field_1352, delta.field_1351, delta.field_1350, speed);
        return this;
    }

    public Emitter emit(class_243 pos) {
        return setPos(pos).emit();
    }
}
