/*
 * Charges while held and, on release, spawns one NOSE_FANCY_CANNON entity at the user's
 * method_33571 position, then shoots it along the user's facing direction at speed 1.25. Each use
 * fires one cannon and ends with a cooldown of 200.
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

public class NoseFancyCannonAbility extends ActiveAbility {
    public static final NoseFancyCannonAbility INSTANCE = new NoseFancyCannonAbility();

    protected NoseFancyCannonAbility() {
        super(FinalPiece.id("nose_fancy_cannon"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // NPCs use this only when method_5739 toward the target is 5 or more, which is the reverse
        // of the kick bomb's range of 5 or less.
        return npc.method_5739(target) >= 5f;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // The NPC releases at tick 20 or when it has no target, and the release fires the cannon.
        return ctx.getTick() >= 20 || target == null;
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // The first tick without holding cancels the ability before spawning, so it fires once per
        // use.
        if (!ctx.isHolding()) {
            ctx.setCanceled(true);

            Abilities.swing(user);
            // The spawn callback wires up the new cannon: it passes the user to method_7432, calls
            // checkHaki, then launches it with the user's current facing direction.
            Abilities.spawn(FpEntities.NOSE_FANCY_CANNON, user.method_37908(), user.method_33571(), (cannon) -> {
                cannon.method_7432(user);
                cannon.checkHaki();
                Abilities.shoot(cannon, FpVectors.getDirection(user), 1.25);
            });
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // The cooldown of 200 applies on every stop, even when the ability ended without firing.
        setCooldown(user, 200);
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
