/*
 * Charges, places and closes a Room entity that the other ope abilities depend on. onStart locks
 * the user and spawns a RoomEntity at MIN_SIZE, recording it both in the context data and in the
 * rooms map keyed by user. While the hold is kept and the room is unplaced, onTick grows its size
 * along a sine curve toward MAX_SIZE over CHARGE_TIME ticks. Letting go or reaching CHARGE_TIME
 * calls onPlaced, and a later hold press closes the room. onStop closes the room, scales the
 * cooldown by its size and removes the map entry that hasRoom and hasPlacedRoom read.
 */
package obvinix.finalpiece.ability.fruit.ope;

import com.google.common.base.Predicates;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.SoundPlayer;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.camerashake.CameraShakeInfo;
import obvinix.finalpiece.core.camerashake.CameraShakeServer;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.FpSounds;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.ability.RoomEntity;

public class RoomAbility extends ActiveAbility {
    /**
     * Room size runs from MIN_SIZE to MAX_SIZE over CHARGE_TIME ticks of charging.
     */
    public static final int MIN_SIZE = 10;
    public static final int MAX_SIZE = 80;
    public static final int CHARGE_TIME = 60;

    public static final RoomAbility INSTANCE = new RoomAbility();

    /**
     * Live rooms per user, filled in the spawn callback of onStart and cleared in onStop; Gamma
     * Knife, Injection Shot and Mes query it through hasPlacedRoom and getRoom.
     */
    private final Map<class_1309, RoomEntity> rooms = new HashMap<>();

    protected RoomAbility() {
        super(FinalPiece.id("room"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_5739(target) <= 40;
    }

    @Override
    public boolean isPrioritizedForNpc(NpcEntity npc, @NotNull class_1309 target) {
        return true;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        RoomEntity room = getRoom(ctx);

        if (target == null) {
            return true;
        } else if (!room.isPlaced()) {
            float distance = npc.method_5739(target);
            float radius = room.getSize() / 2.0f;
            // While charging, the NPC holds until the radius, which is half the size, reaches 10
            // past method_5739 to the target. For example, a value of 20 stops the NPC once the
            // size is 60 or more.
            return radius >= distance + 10.0f;
        }

        return false;
    }

    @Override
    public boolean useLockSystem() {
        return false;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Locking is done by hand here instead of through the lock system, and released in
        // onPlaced, or in onStop when the Room stops before it is placed.
        lock(user, ctx);
        Abilities.spawn(FpEntities.ROOM, user.method_37908(), user.method_19538(), room -> {
            ctx.getData().set("room", room);
            room.setSize(MIN_SIZE);
            room.method_7432(user);
            rooms.put(user, room);
        });
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        RoomEntity room = getRoom(ctx);

        // A missing room, a room for which method_5805 is false, or a user outside the room ends
        // the ability, and onStop then closes the room.
        if (room == null || !room.method_5805() || !room.contains(user)) {
            ctx.setCanceled(true);
            return;
        }

        boolean placed = room.isPlaced();

        if (placed && user instanceof NpcEntity npc) {
            class_1309 target = npc.method_5968();

            // A placed NPC room is closed once the NPC leaves combat or its target is outside the
            // room.
            if (!npc.isInCombat() || (target != null && !room.contains(target))) {
                Abilities.swing(user);
                ctx.setCanceled(true);
            }
        }

        // Reaching CHARGE_TIME while still unplaced forces placement at the size reached, and this
        // happens before the hold check below.
        if (!placed && ctx.getTick() >= CHARGE_TIME) {
            onPlaced(user, ctx, room);
            return;
        }

        if (ctx.isHolding()) {
            // When the room is already placed, a new hold press closes it.
            if (placed) {
                Abilities.swing(user);
                ctx.setCanceled(true);
            } else {
                float progress = (float) ctx.getTick() / CHARGE_TIME;
                // Ease-out growth: progress = tick / 60, so tick 30 gives 10 + 70 × sin(π/4) ≈
                // 59.5, and a progress of 1 gives 80.
                room.setSize((float) (MIN_SIZE + (MAX_SIZE - MIN_SIZE) * Math.sin(progress * Math.PI / 2.0)));

                // On every 9th tick, the placing sound plays and players in a box of twice the
                // size around the room get a light shake.
                if (ctx.getTick() % 9 == 0) {
                    SoundPlayer.of(user).setSound(FpSounds.ROOM_PLACING).setVolume(getVolume(room)).play();
                    Abilities.swing(user);

                    for (class_3222 player : ctx.getWorld().method_8390(class_3222.class,
                            Abilities.hitbox(room.method_19538(), room.getSize() * 2), Predicates.alwaysTrue())) {
                        CameraShakeServer.sendCameraShake(player, new CameraShakeInfo(0.05, 9));
                    }
                }
            }
        } else if (!placed) {
            // Letting go early places the room at its current size.
            onPlaced(user, ctx, room);
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        unlock(user);
        RoomEntity room = getRoom(ctx);

        if (room != null) {
            room.setClosed(true);
            // The cooldown scales with size as 200 × size / 80, truncated to an int, so size 80
            // gives 200 and size 10 gives 25.
            setCooldown(user, (int) (200.0f * (room.getSize() / MAX_SIZE)));
            SoundPlayer.of(room).setSound(FpSounds.ROOM_CLOSE).setVolume(getVolume(room)).play();
        } else {
            // When the context holds no room, the full 200 is used.
            setCooldown(user, 200);
        }

        // Removing the entry makes hasRoom and hasPlacedRoom false for the abilities that depend
        // on them.
        rooms.remove(user);
    }

    public void onPlaced(class_1309 user, AbilityContext ctx, RoomEntity room) {
        unlock(user);
        room.setPlaced(true);
        // Clears the holding flag that onTick checks, so a press still held from charging is not
        // read as the closing press on the next tick.
        ctx.setHolding(false);
        SoundPlayer.of(room).setSound(FpSounds.ROOM_PLACE).setVolume(getVolume(room)).play();

        for (class_3222 player : ctx.getWorld().method_8390(class_3222.class,
                Abilities.hitbox(room.method_19538(), room.getSize() * 2), Predicates.alwaysTrue())) {
            CameraShakeServer.sendCameraShake(player, new CameraShakeInfo(0.15, 30));
        }
    }

    public static float getVolume(RoomEntity room) {
        // Volume grows with the radius: size 80 gives 40 / 16 + 1 = 3.5, and size 10 gives 1.3125.
        return (room.getSize() / 2.0f) / 16.0f + 1.0f;
    }

    public RoomEntity getRoom(AbilityContext ctx) {
        return ctx.getData().get("room", RoomEntity.class);
    }

    public RoomEntity getRoom(class_1309 user) {
        return rooms.get(user);
    }

    public boolean hasRoom(class_1309 user) {
        return rooms.containsKey(user);
    }

    /**
     * True only when a map entry exists and that room has been placed; a room that is still
     * charging returns false.
     */
    public boolean hasPlacedRoom(class_1309 user) {
        return hasRoom(user) && getRoom(user).isPlaced();
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED_THEN_DISABLES)
                .build();
    }
}
