/*
 * Charge-and-release projectile ability: nothing happens while the user holds. The first tick
 * without holding swings, spawns an FpEntities.OBAHITO at the user's middle, records its spawn
 * point, and shoots it at speed 2.0 along FpVectors.getDirection(user), then cancels. onStop sets
 * a 300-tick cooldown on every stop. NPCs pick it whenever method_6057(target) holds, with no
 * distance limit, and release it after 20 ticks or when the target is lost.
 */
package obvinix.finalpiece.ability.fruit.ito;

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

public class ObahitoAbility extends ActiveAbility {
    public static final ObahitoAbility INSTANCE = new ObahitoAbility();

    protected ObahitoAbility() {
        super(FinalPiece.id("obahito"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_6057(target);
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // A null target releases at once, which fires the projectile along the user's current
        // direction.
        return target == null || ctx.getTick() == 20;
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        if (!ctx.isHolding()) {
            ctx.setCanceled(true);
            Abilities.swing(user);
            Abilities.spawn(FpEntities.OBAHITO, user.method_37908(), Abilities.middle(user), (obahito) -> {
                // Read before shoot is called, so the stored point is the spawn position at the
                // user's middle.
                obahito.setOriginalPos(obahito.method_19538());
                obahito.method_7432(user);
                Abilities.shoot(obahito, FpVectors.getDirection(user), 2.0);
            });
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Applied whether or not a projectile was fired during this use.
        setCooldown(user, 300);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .usages(AbilityTag.Usage.PROJECTILE)
                .holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
                .worldModifications(AbilityTag.WorldModification.EXPLOSION)
                .build();
    }
}
