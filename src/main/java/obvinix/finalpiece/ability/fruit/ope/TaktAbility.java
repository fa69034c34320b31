/*
 * Lifts a ball of blocks around an aimed point into a TaktEntity, keeps it above the user while
 * the input is held, then throws it toward where the user aims on release. onStart traces,
 * collects and breaks the blocks, stores their states keyed relative to the traced block, and
 * spawns the entity, saving it in the context data under "takt". onTick reads it back every tick,
 * pulls it toward a point 7 blocks above the user and, once the input is released, throws it at
 * five times unit speed and starts a 200-tick cooldown. onStop calls setHolding(false) on the
 * stored entity if there is one.
 */
package obvinix.finalpiece.ability.fruit.ope;

import java.util.HashMap;

import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.ability.TaktEntity;

public class TaktAbility extends ActiveAbility {
    public static final TaktAbility INSTANCE = new TaktAbility();

    protected TaktAbility() {
        super(FinalPiece.id("takt"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return RoomAbility.INSTANCE.getRoom(npc).contains(target) && npc.method_6057(target);
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // NPCs let go after 20 ticks of holding, and that release triggers the throw in onTick.
        return ctx.getTick() >= 20;
    }

    @Override
    public boolean canUse(class_1309 user) {
        return RoomAbility.INSTANCE.hasPlacedRoom(user);
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        var room = RoomAbility.INSTANCE.getRoom(user);
        var world = user.method_37908();

        // Trace range is the room size; the hit point is both the spawn position and the origin
        // for the block offsets.
        var traced = Abilities.trace(world, user.method_33571(), FpVectors.getDirection(user), room.getSize(), 1f, Abilities.attackPredicate(user).and(room::contains));
        var tracedPos = class_2338.method_49638(traced);

        var size = TaktEntity.SIZE;
        var states = new HashMap<class_2338, class_2680>();

        // Each axis runs from -size to size - 1, and method_19771 trims the cube by distance to
        // tracedPos; only blocks the user may modify and that lie in the room are considered.
        for (int x = -size; x < size; x++) {
            for (int y = -size; y < size; y++) {
                for (int z = -size; z < size; z++) {
                    var blockPos = tracedPos.method_10069(x, y, z);

                    if (blockPos.method_19771(tracedPos, size) && world.method_8505(user, blockPos) && room.contains(blockPos)) {
                        var state = world.method_8320(blockPos);
                        var hardness = state.method_26214(world, blockPos);

                        // Blocks with negative hardness, class_2246.field_10316 and blocks passing
                        // method_26215 are skipped, so they are neither broken nor lifted.
                        if (hardness < 0 || state.method_27852(class_2246.field_10316) || state.method_26215()) {
                            continue;
                        }

                        states.put(blockPos, state);
                    }
                }
            }
        }

        states.keySet().forEach(pos -> Abilities.customBreak(world, pos));

        // With nothing collected no entity spawns and the ability cancels, so onTick never runs
        // without a "takt" entry.
        if (states.isEmpty()) {
            ctx.setCanceled(true);
            return;
        }

        var trackedStates = new HashMap<class_2338, class_2680>();
        // Keys are rebased with method_10059 against tracedPos, so a block at (10, 64, 5) with
        // tracedPos (8, 64, 5) is stored under (2, 0, 0).
        states.forEach((blockPos, blockState) -> trackedStates.put(blockPos.method_10059(tracedPos), blockState));

        Abilities.spawn(FpEntities.TAKT, world, traced, takt -> {
            Abilities.swing(user);
            takt.method_7432(user);
            ctx.getData().set("takt", takt);
            takt.setMultiBlockMap(trackedStates);
        });

        SoundPlayer.of(world).setSound(FpSounds.EXPLOSION).setPos(traced).setVolume(RoomAbility.getVolume(room)).play();
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        if (!RoomAbility.INSTANCE.hasPlacedRoom(user)) {
            ctx.setCanceled(true);
            return;
        }

        var room = RoomAbility.INSTANCE.getRoom(user);
        var takt = data.get("takt", TaktEntity.class);

        // A takt that fails method_5805 ends the ability, with no throw and no cooldown.
        if (!takt.method_5805()) {
            ctx.setCanceled(true);
            return;
        }

        var targetPos = user.method_19538().method_1031(0, 7, 0);
        // The normalised direction to the hover point gives a pull at unit speed on every tick
        // while the input is held.
        Abilities.setVelocity(takt, targetPos.method_1020(takt.method_19538()).method_1029());

        // On release, the unit pull set just above is replaced by a direction toward the aim point
        // scaled by 5; unlike onStart, this trace does not limit hits to the room.
        if (!ctx.isHolding()) {
            Abilities.swing(user);
            ctx.setCanceled(true);
            setCooldown(user, 200);
            var traced = Abilities.trace(user.method_37908(), user.method_33571(), FpVectors.getDirection(user), room.getSize(), 1f, Abilities.attackPredicate(user));
            Abilities.setVelocity(takt, traced.method_1020(takt.method_19538()).method_1029().method_1021(5));
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        var takt = ctx.getData().get("takt", TaktEntity.class);

        // The null check covers a start that cancelled before any entity was stored.
        if (takt != null) {
            takt.setHolding(false);
        }
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED_THEN_STARTS)
                .usages(AbilityTag.Usage.PROJECTILE, AbilityTag.Usage.AIM)
                .worldModifications(AbilityTag.WorldModification.REPLACE_BLOCKS, AbilityTag.WorldModification.EXPLOSION)
                .conditions(AbilityTag.Condition.OTHER_ABILITY).build();
    }
}
