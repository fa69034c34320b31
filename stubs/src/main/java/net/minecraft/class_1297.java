// Stand-in for Minecraft's Entity (position, velocity, rotation, box, data tracker, age, fire and frost, removal).
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 implements class_5568, class_1275, class_9015 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    protected static final class_2940<class_4050> field_18064 = class_2945.method_12791(class_1297.class, class_2943.ENTITY_POSE);

    private final class_1299<?> type;
    private final int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private class_243 pos = class_243.field_1353;
    private class_243 lastPos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private float lastYaw;
    private float lastPitch;
    private class_4048 dimensions;
    private class_238 boundingBox;
    private boolean onGround;
    private boolean sneaking;
    private int fireTicks;
    private int frozenTicks;
    private boolean removed;
    public int field_6012;
    public double field_6017;
    /** Set when the server changed the velocity, so that it is sent to the client. */
    public boolean field_6037;
    protected final class_5819 field_5974 = class_5819.method_43047();
    protected final class_2945 field_6011;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.dimensions = type.getDimensions();
        this.boundingBox = this.dimensions.getBoxAt(this.pos);
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        builder.method_56912(field_18064, class_4050.STANDING);
        this.method_5693(builder);
        this.field_6011 = builder.build();
    }

    /** Adds this entity's own tracked values; subclasses add theirs. */
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /** Called by the data tracker when a value changes (or is forced); a new pose recalculates the dimensions. */
    protected void onTrackedDataSet(class_2940<?> data) {
        if (data == field_18064) {
            this.method_18382();
        }
    }

    public int getId() {
        return id;
    }

    @Override
    public UUID method_5667() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    /** The server of the world this entity is in, or null on a client world. */
    public MinecraftServer method_5682() {
        return world instanceof class_3218 serverWorld ? serverWorld.getServer() : null;
    }

    public class_5819 method_59922() {
        return field_5974;
    }

    /** One tick: ages the entity, burns and thaws it down, then moves it by its velocity. */
    public void method_5773() {
        baseTick();
        moveByVelocity();
    }

    void baseTick() {
        field_6012++;
        if (fireTicks > 0) {
            fireTicks--;
        }
        if (frozenTicks > 0) {
            frozenTicks = Math.max(0, frozenTicks - 2);
        }
    }

    /**
     * Moves by the velocity. The only collision is the floor: falling onto a block whose collision
     * shape for this entity is not empty stops on top of it, which sets on-ground, ends the fall
     * (see {@link #onLanding}) and steps on that block. Only blocks whose top the feet are not yet
     * below count, so an entity is never lifted onto a block it moves into from the side.
     */
    void moveByVelocity() {
        double x = pos.field_1352 + velocity.field_1352;
        double y = pos.field_1351 + velocity.field_1351;
        double z = pos.field_1350 + velocity.field_1350;
        class_2338 floor = null;
        // Only the floor stops this stub's movement; Minecraft's entity move also collides with
        // walls and ceilings.
        if (velocity.field_1351 <= 0) {
            int top = (int) Math.floor(pos.field_1351 - 1.0 + 1.0E-6);
            int bottom = (int) Math.floor(y - 1.0E-6);
            for (int by = top; by >= bottom && floor == null; by--) {
                class_2338 at = class_2338.method_49638(new class_243(x, by, z));
                if (!world.method_8320(at).getCollisionShape(world, at, class_3726.of(this)).isEmpty()) {
                    floor = at;
                }
            }
        }
        if (floor != null) {
            y = floor.method_10264() + 1;
            velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
            onLanding(field_6017);
            field_6017 = 0;
        } else if (y < pos.field_1351) {
            field_6017 += pos.field_1351 - y;
        }
        onGround = floor != null;
        method_33574(new class_243(x, y, z));
        if (floor != null) {
            class_2680 state = world.method_8320(floor);
            state.method_26204().method_9591(world, floor, state, this);
        }
    }

    /** Hook: the entity lands on a floor after falling the given distance. */
    void onLanding(double fallDistance) {
    }

    /** Called by the world before each tick so the in-between positions run from here. */
    void resetLastPosition() {
        lastPos = pos;
        lastYaw = yaw;
        lastPitch = pitch;
    }

    public class_243 method_19538() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public void method_33574(class_243 pos) {
        this.pos = pos;
        this.boundingBox = dimensions.getBoxAt(pos);
    }

    public class_243 method_30950(float tickProgress) {
        return new class_243(lerp(tickProgress, lastPos.field_1352, pos.field_1352), lerp(tickProgress, lastPos.field_1351, pos.field_1351),
                lerp(tickProgress, lastPos.field_1350, pos.field_1350));
    }

    private static double lerp(float delta, double from, double to) {
        return from + delta * (to - from);
    }

    public class_243 method_33571() {
        return pos.method_1031(0, dimensions.eyeHeight(), 0);
    }

    @Override
    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public void setRotation(float yaw, float pitch) {
        method_36456(yaw);
        method_36457(pitch);
    }

    public float method_61415(float tickProgress) {
        return (float) lerp(tickProgress, lastYaw, yaw);
    }

    public float method_61414(float tickProgress) {
        return (float) lerp(tickProgress, lastPitch, pitch);
    }

    /** Pitch as x and yaw as y. */
    public class_241 method_5802() {
        return new class_241(pitch, yaw);
    }

    public float method_5739(class_1297 other) {
        return (float) pos.method_1022(other.pos);
    }

    public class_4050 method_18376() {
        return field_6011.method_12789(field_18064);
    }

    public class_4048 method_18377(class_4050 pose) {
        return type.getDimensions();
    }

    /** Takes the dimensions for the current pose and rebuilds the box from them. */
    public void method_18382() {
        class_4050 pose = this.method_18376();
        class_4048 calculated = this.method_18377(pose);
        this.dimensions = calculated;
        this.boundingBox = calculated.getBoxAt(pos);
    }

    public float method_17681() {
        return dimensions.width();
    }

    public float method_17682() {
        return dimensions.height();
    }

    @Override
    public class_238 method_5829() {
        return boundingBox;
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** In water at the feet or the eyes (the stand-in world has no rain). */
    public boolean method_5721() {
        return world.method_8320(method_24515()).method_27852(class_2246.field_10382)
                || world.method_8320(class_2338.method_49638(method_33571())).method_27852(class_2246.field_10382);
    }

    public int method_20802() {
        return fireTicks;
    }

    public void method_20803(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    public boolean method_5809() {
        return fireTicks > 0;
    }

    public int method_32312() {
        return frozenTicks;
    }

    public void method_32317(int frozenTicks) {
        this.frozenTicks = frozenTicks;
    }

    public boolean method_5709() {
        return this instanceof class_1309;
    }

    @Override
    public boolean method_31747() {
        return false;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    @Override
    public boolean method_31746() {
        return !removed;
    }

    /** Removes the entity from its world. */
    public void method_31472() {
        removeFromWorld();
    }

    public void method_5768(class_3218 world) {
        removeFromWorld();
    }

    void removeFromWorld() {
        if (!removed) {
            removed = true;
            world.removeEntity(this);
        }
    }

    /** Plain entities take no damage. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    /** Moves to the position and rotation, changing worlds when the target world is another one. */
    public boolean method_48105(class_3218 world, double x, double y, double z, java.util.Set<?> flags, float yaw, float pitch, boolean resetCamera) {
        // The flags and resetCamera are ignored here. In Minecraft the flags make the given
        // coordinates and angles relative to the current ones.
        if (world != this.world) {
            this.world.removeEntity(this);
            this.world = world;
            world.addEntity(this);
        }
        method_33574(new class_243(x, y, z));
        setRotation(yaw, pitch);
        resetLastPosition();
        return true;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43471(type.getId().method_42093("entity"));
    }

    @Override
    public String method_5820() {
        return uuid.toString();
    }

    /** Writes position, motion, rotation, fall distance, fire, frost, ground and UUID. */
    public void method_5647(class_11372 view) {
        class_2487 nbt = view.nbt;
        // Position, motion, rotation and UUID are saved as text in this stub. Minecraft saves Pos,
        // Motion and Rotation as lists of numbers and the UUID as an int array.
        nbt.method_10582("Pos", pos.field_1352 + " " + pos.field_1351 + " " + pos.field_1350);
        nbt.method_10582("Motion", velocity.field_1352 + " " + velocity.field_1351 + " " + velocity.field_1350);
        nbt.method_10582("Rotation", yaw + " " + pitch);
        nbt.method_10582("fall_distance", Double.toString(field_6017));
        nbt.method_10569("Fire", fireTicks);
        nbt.method_10569("TicksFrozen", frozenTicks);
        nbt.method_10569("OnGround", onGround ? 1 : 0);
        nbt.method_10582("UUID", uuid.toString());
    }

    /** Reads back what {@link #method_5647} wrote; missing entries keep the current values. */
    public void method_5651(class_11368 view) {
        class_2487 nbt = view.nbt;
        method_33574(readVec(nbt, "Pos", pos));
        velocity = readVec(nbt, "Motion", velocity);
        String[] rotation = nbt.method_68564("Rotation", yaw + " " + pitch).split(" ");
        method_36456(Float.parseFloat(rotation[0]));
        method_36457(Float.parseFloat(rotation[1]));
        resetLastPosition();
        field_6017 = Double.parseDouble(nbt.method_68564("fall_distance", Double.toString(field_6017)));
        fireTicks = nbt.method_68083("Fire", fireTicks);
        frozenTicks = nbt.method_68083("TicksFrozen", frozenTicks);
        onGround = nbt.method_68083("OnGround", onGround ? 1 : 0) != 0;
        uuid = UUID.fromString(nbt.method_68564("UUID", uuid.toString()));
    }

    private static class_243 readVec(class_2487 nbt, String key, class_243 fallback) {
        if (!nbt.method_10545(key)) {
            return fallback;
        }
        String[] parts = nbt.method_68564(key, "").split(" ");
        return new class_243(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + "[" + pos + "]";
    }
}
