/*
 * Works like the single cannon ability, but on release it spawns two NOSE_FANCY_CANNON entities
 * from the user's method_33571 position. Each is shot at speed 1.25 along the facing direction
 * with its own random spread. The cooldown is 300 instead of 200.
 */
package obvinix.finalpiece.ability.fruit.bomu;

import net.minecraft.class_1309;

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

public class NoseFancyDoubleCannonAbility extends ActiveAbility {
    public static final NoseFancyDoubleCannonAbility INSTANCE = new NoseFancyDoubleCannonAbility();

    protected NoseFancyDoubleCannonAbility() {
        super(FinalPiece.id("nose_fancy_double_cannon"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // NPCs qualify only at 5 or more from the target by method_5739.
        return npc.method_5739(target) >= 5f;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // The NPC stops holding at tick 20 or when its target is lost, which triggers the volley.
        return ctx.getTick() >= 20 || target == null;
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Release is detected on the first non-holding tick, and cancelling first keeps the volley
        // to a single firing.
        if (!ctx.isHolding()) {
            ctx.setCanceled(true);

            Abilities.swing(user);
            // The loop runs twice, and each pass calls Abilities.divergence(0.1) separately, so
            // the two shots get independent offsets added to the base direction by method_1019.
            for (int i = 0; i < 2; i++) {
                Abilities.spawn(FpEntities.NOSE_FANCY_CANNON, user.method_37908(), user.method_33571(), (cannon) -> {
                    // Both cannons receive the same set-up as in the single cannon ability:
                    // method_7432 with the user, then checkHaki, then the shot.
                    cannon.method_7432(user);
                    cannon.checkHaki();
                    Abilities.shoot(cannon, FpVectors.getDirection(user).method_1019(Abilities.divergence(0.1)), 1.25);
                });
            }
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // The cooldown of 300 is set on every stop, whether or not the cannons were fired.
        setCooldown(user, 300);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .usages(AbilityTag.Usage.PROJECTILE)
                .worldModifications(AbilityTag.WorldModification.EXPLOSION)
                .holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
                .powerUps(AbilityTag.PowerUp.BUSOSHOKU_COVERING)
                .build();
    }
}
