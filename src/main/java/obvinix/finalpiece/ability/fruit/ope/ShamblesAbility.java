/*
 * Swaps positions inside a placed room, in one of three ways chosen when the input is released. A
 * sneaking user, or a user for which Abilities.npcRandom(user, 0.25) passes, shuffles every
 * eligible entity in the room and swaps them in pairs. Otherwise the user swaps places with an
 * entity it aims at, or, if no entity is hit, with the block it aims at. switchEntities carries
 * out the exchange for both entity paths. Cooldowns differ by path: 200 ticks for the shuffle, 60
 * for an entity swap and 100 for a block swap.
 */
package obvinix.finalpiece.ability.fruit.ope;

import java.util.Collections;
import java.util.HashSet;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.FpVectors;
import obvinix.finalpiece.core.ability.helper.SoundPlayer;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.FpSounds;

public class ShamblesAbility extends ActiveAbility {
    public static final ShamblesAbility INSTANCE = new ShamblesAbility();

    protected ShamblesAbility() {
        super(FinalPiece.id("shambles"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return RoomAbility.INSTANCE.getRoom(npc).contains(target);
    }

    @Override
    public boolean canUse(class_1309 user) {
        return RoomAbility.INSTANCE.hasPlacedRoom(user);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        if (!RoomAbility.INSTANCE.hasPlacedRoom(user)) {
            ctx.setCanceled(true);
            return;
        }

        if (ctx.isHolding()) {
            return;
        }

        ctx.setCanceled(true);
        var room = RoomAbility.INSTANCE.getRoom(user);

        var box = room.getRoomBox();
        var world = user.method_37908();

        // Random swap if user is npc or user is sneaking
        if (user.method_5715() || Abilities.npcRandom(user, 0.25)) {
            // Candidates must pass the attack predicate, lie inside the room and be movable; the
            // room box only narrows the query before those filters apply.
            var entities = world.method_8390(class_1297.class, box, Abilities.attackPredicate(user).and(room::contains).and(Abilities::movable));

            // With one candidate or none nothing moves, yet the ability still ends because the
            // context was already cancelled.
            if (entities.size() > 1) {
                Abilities.swing(user);
                setCooldown(user, 200);
                Collections.shuffle(entities);
                var iterator = entities.iterator();

                // Entities are taken two at a time from the shuffled list; with an odd count the
                // last one stays put, so five entities give two swaps and one unmoved.
                while (iterator.hasNext()) {
                    var entity1 = iterator.next();

                    if (!iterator.hasNext()) {
                        return;
                    }

                    var entity2 = iterator.next();
                    switchEntities(entity1, entity2);
                }
            }

            return;
        }

        var eyePos = user.method_33571();
        var direction = FpVectors.getDirection(user);
        var size = room.getSize();

        // Try swap entities, if failed then try swap the block
        var target = Abilities.traceEntity(world, class_1297.class, eyePos, direction, size, 1f, Abilities.attackPredicate(user).and(room::contains).and(Abilities::movable));

        // An entity hit takes priority; the block path runs only when the entity trace found
        // nothing.
        if (target != null) {
            setCooldown(user, 60);
            switchEntities(user, target);
            Abilities.swing(user);
        } else {
            // This trace has no entity filter; its hit point must still fall inside the room box,
            // or the cast ends with no cooldown.
            var traced = Abilities.trace(world, eyePos, direction, size, 0, null);

            if (!box.method_1006(traced)) {
                return;
            }

            var blockPos = class_2338.method_49638(traced);
            var state = world.method_8320(blockPos);
            var hardness = state.method_26214(world, blockPos);

            // Blocks with negative hardness or equal to class_2246.field_10316 are refused, and so
            // are positions that method_8505 rejects for the user at either end of the swap.
            if (hardness < 0 || state.method_27852(class_2246.field_10316)) {
                return;
            }

            if (!world.method_8505(user, blockPos)) {
                return;
            }

            if (!world.method_8505(user, user.method_24515())) {
                return;
            }

            Abilities.swing(user);
            setCooldown(user, 100);
            // Both states are captured before any write, so each position receives the other's
            // original state.
            var currentState = world.method_8320(user.method_24515());
            world.method_8501(blockPos, currentState);
            world.method_8501(user.method_24515(), state);

            // Velocity and field_6017 are cleared before the user moves to the integer coordinates
            // of the swapped block, so no momentum or built-up fall carries over.
            Abilities.setVelocity(user, class_243.field_1353);
            user.field_6017 = 0;
            user.method_48105((class_3218) user.method_37908(), blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260(), new HashSet<>(), user.method_36454(), user.method_36455(), true);
        }
    }

    /**
     * Every value is captured before either move, because moving entity2 first would otherwise
     * change what is read from entity1. Each entity is placed in the other's world with the
     * other's position and rotation, then given the other's velocity and field_6017. The sound
     * plays at entity2's new position, which is entity1's old one.
     */
    public void switchEntities(class_1297 entity1, class_1297 entity2) {
        var world1 = entity1.method_37908();
        var world2 = entity2.method_37908();

        var pos1 = entity1.method_19538();
        var pos2 = entity2.method_19538();

        var rot1 = entity1.method_5802();
        var rot2 = entity2.method_5802();

        var velocity1 = entity1.method_18798();
        var velocity2 = entity2.method_18798();

        var fallDistance1 = entity1.field_6017;
        var fallDistance2 = entity2.field_6017;

        entity2.method_48105((class_3218) world1, pos1.field_1352, pos1.field_1351, pos1.field_1350, new HashSet<>(), rot1.field_1342, rot1.field_1343, true);
        entity1.method_48105((class_3218) world2, pos2.field_1352, pos2.field_1351, pos2.field_1350, new HashSet<>(), rot2.field_1342, rot2.field_1343, true);

        Abilities.setVelocity(entity1, velocity2);
        Abilities.setVelocity(entity2, velocity1);

        entity1.field_6017 = fallDistance2;
        entity2.field_6017 = fallDistance1;

        SoundPlayer.of(entity1).setSound(FpSounds.QUICK_TELEPORT).setPos(entity2.method_19538()).play();
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription().holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING).conditions(AbilityTag.Condition.OTHER_ABILITY).build();
    }
}
