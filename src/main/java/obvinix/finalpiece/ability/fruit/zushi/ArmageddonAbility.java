/*
 * Tears up chunks of ground around the user, gathers them overhead, then hurls them one at a time
 * at where the user aims. onStart seeds the per-use data map with a shooting flag, the list of
 * rock entities and a particle emitter, and onTick reads these back every tick. While gathering,
 * every fifth tick digs a sphere of breakable blocks at a random spot within 20 blocks and spawns
 * an ArmageddonEntity carrying them. After tick 50 or on release, it switches to shooting, where
 * every third tick launches the oldest rock, while rocks still in the list are pulled toward a
 * point 30 blocks above the user.
 */
package obvinix.finalpiece.ability.fruit.zushi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.Geometry;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.ability.ArmageddonEntity;
import obvinix.finalpiece.registry.particle.FpParticles;

public class ArmageddonAbility extends ActiveAbility {
    public static final ArmageddonAbility INSTANCE = new ArmageddonAbility();

    protected ArmageddonAbility() {
        super(FinalPiece.id("armageddon"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_6057(target);
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // NPCs never release on their own, so for them the switch to shooting comes from the tick
        // 50 limit.
        return false;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        ctx.getData().set("shooting", false);
        ctx.getData().set("entities", new ArrayList<ArmageddonEntity>());
        ctx.getData().set("emitter",
                Emitter.of(user.method_37908())
                        .setDelta(0.5)
                        .setCount(1)
                        .setEffect(FpParticles.GRAVITY)
        );
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        boolean shooting = ctx.getData().getBool("shooting");
        List<ArmageddonEntity> entities = ctx.getData().getList("entities", ArmageddonEntity.class);
        if (!shooting) {
            Emitter emitter = ctx.getData().getEmitter("emitter");
            // Draws a ring of 30 particle points at radius 20, matching the range that rock spots
            // are drawn from.
            Geometry.createCircle(Abilities.middle(user), 20.0, 30).forEach(emitter::emit);
            if (ctx.getTick() % 5 == 0) {
                Abilities.swing(user);
                class_5819 random = user.method_59922();
                class_243 pos;
                // Pick a random spot around the user, at least 5 blocks away
                do {
                    int dX = random.method_39332(-20, 20);
                    int dZ = random.method_39332(-20, 20);
                    pos = user.method_19538().method_1031(dX, 0, dZ);
                } while (pos.method_1022(user.method_19538()) <= 5);
                class_1937 world = user.method_37908();
                Map<class_2338, class_2680> multiBlockMap = new HashMap<>();
                class_2338 center = class_2338.method_49638(pos);
                // Search downwards for solid ground
                if (!world.method_8320(center).method_26212(world, center)) {
                    // Steps down at most 30 times: with solid ground 4 blocks below, the loop
                    // breaks at i = 3. If none is solid, the method returns, which also skips this
                    // tick's phase check and rock pull.
                    for (int i = 0; i < 30; i++) {
                        center = center.method_10074();
                        if (world.method_8320(center).method_26212(world, center)) {
                            break;
                        }
                        if (i == 29) {
                            return;
                        }
                    }
                }
                for (class_2338 block : Geometry.createBlockSphere(center, 3)) {
                    if (!Abilities.canBreak(user, block)) {
                        continue;
                    }
                    class_2680 state = world.method_8320(block);
                    // Blocks are keyed by their offset from the centre, and each state is read
                    // before customBreak removes the block.
                    multiBlockMap.put(block.method_10059(center), state);
                    Abilities.customBreak(world, block);
                }
                // If nothing in the sphere could be broken, no rock is spawned for this pick.
                if (!multiBlockMap.isEmpty()) {
                    Abilities.spawn(FpEntities.ARMAGEDDON, world, center.method_46558(), armageddon -> {
                        armageddon.method_7432(user);
                        armageddon.setMultiBlockMap(multiBlockMap);
                        entities.add(armageddon);
                    });
                }
            }
            if (ctx.getTick() > 50 || !ctx.isHolding()) {
                ctx.getData().set("shooting", true);
                // Holding is cleared here, so in the shooting phase isHolding reflects a new hold
                // rather than the gathering one.
                ctx.setHolding(false);
                unlock(user);
            }
        } else {
            // Once every rock has been fired, the ability ends.
            if (entities.isEmpty()) {
                ctx.setCanceled(true);
                return;
            }
            if (
                    (ctx.isHolding() && ctx.getHoldTick() % 3 == 0) ||
                    (!user.method_31747() && ctx.getTick() % 3 == 0)
            ) {
                // Removing the rock from the list stops the overhead pull below from overriding
                // its launch velocity.
                ArmageddonEntity entity = entities.removeFirst();
                Abilities.swing(user);
                entity.setHolding(false);
                class_243 traced = Abilities.trace(user, 100.0, 1.0F, Abilities.attackPredicate(user));
                // The launch velocity is the unit vector from the rock to the point aimed at, up
                // to 100 blocks away, scaled to speed 5.
                Abilities.setVelocity(entity, traced.method_1020(entity.method_19538()).method_1029().method_1021(5.0));
            }
        }
        // Pull the remaining rocks towards a point above the user
        class_243 pos = user.method_19538().method_1031(0, 30, 0);
        for (ArmageddonEntity entity : entities) {
            class_243 entityPos = entity.method_19538();
            class_243 direction = pos.method_1020(entityPos).method_1029();
            // Rocks within 10 blocks of the gathering point only get a 0.1 nudge toward it, while
            // farther ones are set to move toward it at speed 1.
            if (pos.method_1022(entityPos) <= 10) {
                Abilities.addVelocity(entity, direction.method_1021(0.1));
            } else {
                Abilities.setVelocity(entity, direction);
            }
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        setCooldown(user, 400);
    }

    @Override
    public AbilityDescription createDescription() {
        return this.simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED_THEN_STARTS)
                .usages(AbilityTag.Usage.PROJECTILE, AbilityTag.Usage.AIM)
                .worldModifications(AbilityTag.WorldModification.REPLACE_BLOCKS, AbilityTag.WorldModification.EXPLOSION)
                .build();
    }
}
