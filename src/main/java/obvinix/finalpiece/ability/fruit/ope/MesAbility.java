/*
 * Dash that takes a heart item from a weaker entity while the user has a placed Room. While held,
 * the user is pushed along a horizontal direction fixed in onStart until the counter reaches 10.
 * On each of those ticks, the nearest attackable entity around the user that passes canGetHeart is
 * chosen and added to noHeartSet, and its method_5667 is written into a HEART stack given to the
 * user. Registering with AbilityTickSystem makes onAbilityTick prune noHeartSet, so an entity can
 * be taken from only once while method_5805 stays true for it.
 */
package obvinix.finalpiece.ability.fruit.ope;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.AbilityTickSystem;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.FpVectors;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.registry.item.FpDataComponents;
import obvinix.finalpiece.registry.item.FpItems;

public class MesAbility extends ActiveAbility {
    public static final MesAbility INSTANCE = new MesAbility();

    /**
     * Entities whose heart has already been taken; one set is shared by every user of this single
     * instance.
     */
    private final Set<class_1297> noHeartSet = new HashSet<>();

    protected MesAbility() {
        super(FinalPiece.id("mes"));

        AbilityTickSystem.registerTicking(this);
    }

    @Override
    public boolean canUse(class_1309 user) {
        return RoomAbility.INSTANCE.hasPlacedRoom(user);
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        ctx.getData().set("direction", FpVectors.getHorizontalDirection(user).method_1021(3.0));
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Ending by release, by reaching the 10 cap, or by losing the room gives a 200 cooldown; a
        // successful take below sets 1200 instead.
        if (!canUse(user) || ctx.getTick() == 10 || !ctx.isHolding()) {
            ctx.setCanceled(true);
            setCooldown(user, 200);
            return;
        }

        class_243 direction = ctx.getData().get("direction", class_243.class);
        Abilities.setVelocity(user, direction);
        List<class_1309> entities = user.method_37908().method_8390(class_1309.class,
                user.method_5829().method_1014(1.0), Abilities.attackPredicate(user).and(e -> canGetHeart(user, e)));

        if (entities.isEmpty()) {
            return;
        }

        // orElseThrow cannot fail here because an empty list has already returned above; min picks
        // the lowest method_5739 to the user.
        class_1309 entity = entities.stream().min(Comparator.comparingDouble(e -> e.method_5739(user))).orElseThrow();
        noHeartSet.add(entity);
        Abilities.swing(user);
        ctx.setCanceled(true);
        setCooldown(user, 1200);

        class_1799 heartStack = FpItems.HEART.method_7854();
        heartStack.method_57379(FpDataComponents.HEART_OWNER_ID, entity.method_5667());
        user.method_64399(heartStack);
    }

    public boolean canGetHeart(class_1309 user, class_1297 target) {
        if (noHeartSet.contains(target)) {
            return false;
        }

        FpCombatInfo targetCombat = Abilities.combatInfo(target);
        FpCombatInfo userCombat = Abilities.combatInfo(user);
        int targetLevel = targetCombat.getFpData().getLevel();
        int userLevel = userCombat.getFpData().getLevel();

        int minLevel = Math.min(targetLevel, userLevel);
        int maxLevel = Math.max(targetLevel, userLevel);

        // Levels within 10% of each other block the take. For example, user 50 and target 46 gives
        // 46/50 = 0.92 and is refused, while target 40 gives 0.8 and is allowed. Equal levels give
        // 1.0 and are refused.
        if (((double) minLevel / maxLevel) >= 0.9) {
            return false;
        }

        // Only a higher-level user may take: user 40 against target 50 passes the ratio check at
        // 0.8, but max is 50, so the result is false.
        return maxLevel == userLevel;
    }

    @Override
    public void onAbilityTick() {
        noHeartSet.removeIf(entity -> !entity.method_5805());
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED)
                .conditions(AbilityTag.Condition.OTHER_ABILITY)
                .build();
    }
}
