/*
 * A stationary spherical zone whose size and placed flag are synced to clients, with server-side
 * shrinking once it is closed and a client-only spin used for drawing. On the server a closed room
 * shrinks every tick and is discarded once its size reaches zero; on the client the tick only
 * advances the rotation. The contains methods test a point against a sphere of radius size / 2,
 * while getRoomBox gives the cube that encloses that sphere. The Renderer reads the previous and
 * current size and rotation from the entity and draws a textured sphere scaled to match.
 */
package obvinix.finalpiece.registry.entity.custom.ability;

import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1676;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.ability.fruit.ope.SphereRender;
import obvinix.finalpiece.core.entity.projectile.FpProjectileEntity;

public class RoomEntity extends FpProjectileEntity {

    private static final class_2940<Float> SIZE = class_2945.method_12791(RoomEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> PLACED = class_2945.method_12791(RoomEntity.class, class_2943.field_13323);
    /**
     * Size one tick earlier, read by the renderer as the starting point of its interpolation.
     */
    private float previousSize = 0.0f;
    /**
     * The size at the client's last tick: a synced size arrives before the tick that reads it.
     */
    private float lastTickSize = 0.0f;
    /**
     * Spin angle in degrees, changed only on the client and never synced; previousClientRotation
     * keeps the prior tick's angle for interpolation.
     */
    private float clientRotation = 0.0f;
    private float previousClientRotation = 0.0f;
    /**
     * Not in tracked data, so only the side that calls setClosed sees it, and the shrinking below
     * runs only on the server.
     */
    private boolean closed;
    
    public RoomEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Saved before any change this tick, so previousSize and getSize bracket one tick of
        // shrinking for interpolation; on the client the size had changed already.
        previousSize = method_37908().field_9236 ? lastTickSize : this.getSize();
        lastTickSize = this.getSize();
        this.previousClientRotation = this.clientRotation;
        if (method_37908().field_9236) {
            // Spins 5 degrees a tick while not placed and 1 degree a tick once placed.
            if (!this.isPlaced()) clientRotation += 5.f;
            else clientRotation += 1.f;
        } else if (this.closed) {
            // Shrinks by 1 plus 5 percent of the size: 10 becomes 10 - 1 - 0.5 = 8.5, then 8.5 - 1
            // - 0.425 = 7.075, so a room of the default size 10 drops below zero on the eighth
            // tick after closing.
            float newSize = previousSize - 1.0f - previousSize * 0.05f;
            if (newSize <= 0) this.method_31472();
            this.setSize(newSize);
        }
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Rooms start at size 10, a sphere of radius 5, and not placed.
        builder.method_56912(SIZE, 10f);
        builder.method_56912(PLACED, false);
    }

    public class_238 getRoomBox() {
        class_243 pos = this.method_19538();
        // Grows a zero-size box at the position by half the size on every side, so size 10 gives a
        // cube from -5 to 5 around the centre.
        return new class_238(pos, pos).method_1014(getSize() / 2f);
    }

    public boolean contains(class_243 pos) {
        // Distance test, so the room is a sphere of radius size / 2 and smaller than getRoomBox: a
        // point at a corner of the box is inside the box but outside the room.
        return this.method_19538().method_1022(pos) <= getSize() / 2f;
    }

    public boolean contains(class_1297 entity) {
        return contains(entity.method_19538());
    }

    public boolean contains(class_2338 blockPos) {
        // The block position is converted to a single vector first, so a block counts as inside
        // only when that point is, not when any part of the block overlaps.
        return contains(class_243.method_24954(blockPos));
    }

    public float getSize() {
        return this.field_6011.method_12789(SIZE);
    }

    public void setSize(float size) {
        this.field_6011.method_12778(SIZE, size);
    }
    
    public boolean isPlaced() {
        return this.field_6011.method_12789(PLACED);
    }

    public void setPlaced(boolean placed) {
        this.field_6011.method_12778(PLACED, placed);
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    @Override
    public boolean isStatic() {
        return true;
    }

    /**
     * Per-frame values copied from the entity in method_62354 and read in method_3936.
     */
    public static class RenderState extends class_10017 {

        public float size;
        public float rotation;
    }

    public static class Renderer extends class_897<RoomEntity, RoomEntity.RenderState> {
        public Renderer(class_5617.class_5618 context) {
            super(context);
        }

        @Override
        public void method_3936(RenderState state, class_4587 matrices, class_4597 vertexConsumers, int light) {
            matrices.method_22903();
            // Scaled by half the size, matching the radius size / 2 that contains uses.
            float scale = state.size / 2f;
            matrices.method_22905(scale, scale, scale);
            // Rotated after scaling by the interpolated spin, so the sphere turns around the
            // room's centre.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(state.rotation));
            class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_24294(FinalPiece.id("textures/entity/room.png"), false));
            // Drawn with the given light and the default overlay.
            SphereRender.renderSphere(matrices, buffer, 32, light, class_4608.field_21444);
            // Popped before the superclass call, so anything it draws uses the matrix without this
            // scale and rotation.
            matrices.method_22909();
            super.method_3936(state, matrices, vertexConsumers, light);
        }

        @Override
        public boolean method_3933(RoomEntity entity, class_4604 frustum, double x, double y, double z) {
            // Never culled by the frustum, so the sphere is drawn even when the entity's own
            // position is out of view.
            return true;
        }

        @Override
        public void method_62354(RoomEntity entity, RoomEntity.RenderState state, float tickProgress) {
            super.method_62354(entity, state, tickProgress);
            // Size is blended between last tick and this tick; the rotation uses an angle lerp so
            // it takes the short way across a wrap.
            state.size = class_3532.method_16439(tickProgress, entity.previousSize, entity.getSize());
            state.rotation = class_3532.method_17821(tickProgress, entity.previousClientRotation, entity.clientRotation);
        }

        @Override
        public RoomEntity.RenderState method_55269() {
            return new RenderState();
        }
    }
}
