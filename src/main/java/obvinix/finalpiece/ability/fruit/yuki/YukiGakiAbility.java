/*
 * Builds a snow wall in front of the user after the use key is released. While held, each tick
 * only sprays snow particles around the user's body. On the first tick without holding, the
 * ability cancels itself and finds a centre point up to 8 blocks ahead along the horizontal
 * facing. It then fills the non-solid, replaceable cells of a Geometry.createBlockWall shape there
 * with the yuki block and starts a 200-tick cooldown.
 */
package obvinix.finalpiece.ability.fruit.yuki;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.FpVectors;
import obvinix.finalpiece.core.ability.helper.Geometry;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.block.FpBlocks;
import obvinix.finalpiece.registry.particle.FpParticles;

public class YukiGakiAbility extends ActiveAbility {
    public static final YukiGakiAbility INSTANCE = new YukiGakiAbility();

    protected YukiGakiAbility() {
        super(FinalPiece.id("yuki_gaki"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // NPCs only use it at mid range with a clear view: a distance of 5 is rejected, 7 is
        // accepted, and anything past 10 is rejected.
        float distance = npc.method_5739(target);
        return distance > 5 && distance <= 10 && npc.method_6057(target);
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // The NPC releases after 20 ticks of holding, or at once if it leaves combat, because the
        // wall is only built on a non-holding tick.
        return ctx.getTick() == 20 || !npc.isInCombat();
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        if (ctx.isHolding()) {
            Emitter.of(ctx)
                    .setDelta(user, 2.0F)
                    .setPos(Abilities.middle(user))
                    .setEffect(FpParticles.SNOW)
                    .setCount(10)
                    .emit();
        } else {
            ctx.setCanceled(true);
            // The wall's centre comes from a trace of at most 8 blocks, from the body middle along
            // the horizontal facing, filtered by the attack predicate.
            class_243 center = Abilities.trace(user.method_37908(), Abilities.middle(user), FpVectors.getHorizontalDirection(user), 8.0, 1.0F, Abilities.attackPredicate(user));
            Emitter emitter = Emitter.of(ctx)
                    .setDelta(3.0)
                    .setEffect(FpParticles.SNOW)
                    .setCount(1);
            Abilities.swing(user);
            setCooldown(user, 200);
            for (class_2338 block : Geometry.createBlockWall(center, 10, 4, 1, FpVectors.getAngle(user).field_1342 + 90)) {
                // Each cell is checked on its own, so cells the user may not replace are skipped
                // without aborting the rest of the wall.
                if (!Abilities.canReplace(user, block)) {
                    continue;
                }
                class_2680 state = user.method_37908().method_8320(block);
                // Only non-solid cells such as air are filled, so existing solid terrain stays,
                // and each placed block gets one snow particle at its centre.
                if (!state.method_26212(user.method_37908(), block)) {
                    user.method_37908().method_8652(block, FpBlocks.YUKI.method_9564(), -2);
                    emitter.emit(block.method_46558());
                }
            }
        }
    }

    @Override
    public AbilityDescription createDescription() {
        return this.simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
                .worldModifications(AbilityTag.WorldModification.REPLACE_BLOCKS)
                .usages(AbilityTag.Usage.AIM)
                .build();
    }
}
