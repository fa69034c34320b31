/*
 * Fires a stream of snow rabbit projectiles while the use key is held. Each tick, the ability ends
 * if holding stopped or the tick count has passed RABBITS_AMOUNT times DELAY. Otherwise, every
 * DELAY-th tick spawns one rabbit near the user's body middle, owned by the user and shot along
 * the look direction. onStop applies a 200-tick cooldown.
 */
package obvinix.finalpiece.ability.fruit.yuki;

import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.FpVectors;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.entity.FpEntities;

public class YukiRabiAbility extends ActiveAbility {
    public static final YukiRabiAbility INSTANCE = new YukiRabiAbility();
    /**
     * With DELAY at 3, the stream can run until tick 60 at most.
     */
    public static final int RABBITS_AMOUNT = 20;
    public static final int DELAY = 3;

    protected YukiRabiAbility() {
        super(FinalPiece.id("yuki_rabi"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_6057(target);
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // NPCs keep firing for as long as they have a target.
        return target == null;
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Tick 61 is the first one past 20 times 3, so it ends the ability even while still
        // holding.
        if (!ctx.isHolding() || ctx.getTick() > RABBITS_AMOUNT * DELAY) {
            ctx.setCanceled(true);
        } else {
            if (ctx.getTick() % DELAY == 0) {
                Abilities.swing(user);
                // Offsets are whole blocks, at most one to either side and up to one upward, so
                // rabbits don't all spawn in the same spot.
                int dX = ctx.getRandom().method_39332(-1, 1);
                int dY = ctx.getRandom().method_39332(0, 1);
                int dZ = ctx.getRandom().method_39332(-1, 1);
                class_243 pos = Abilities.middle(user).method_1031(dX, dY, dZ);
                Abilities.spawn(FpEntities.YUKI_RABI, user.method_37908(), pos, rabi -> {
                    rabi.method_7432(user);
                    rabi.checkHaki();
                    Abilities.shoot(rabi, FpVectors.getDirection(user), 2.0);
                });
            }
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        setCooldown(user, 200);
    }

    @Override
    public AbilityDescription createDescription() {
        return this.simpleDescription()
                .usages(AbilityTag.Usage.PROJECTILE)
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED)
                .worldModifications(AbilityTag.WorldModification.REPLACE_BLOCKS)
                .powerUps(AbilityTag.PowerUp.BUSOSHOKU_COVERING)
                .build();
    }
}
