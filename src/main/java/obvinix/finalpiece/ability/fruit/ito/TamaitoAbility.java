/*
 * Fires a TAMAITO projectile on release rather than on press. While the input is held each tick
 * returns at once. On the first tick it is not held, the use swings, cancels, sets a 60-tick
 * cooldown and spawns the entity at the user's method_33571. The entity is then given the user via
 * method_7432, has checkHaki called and is shot along the user's direction at speed 2.5.
 */
package obvinix.finalpiece.ability.fruit.ito;

import net.minecraft.class_1309;

import org.jetbrains.annotations.NotNull;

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

public class TamaitoAbility extends ActiveAbility {
    public static final TamaitoAbility INSTANCE = new TamaitoAbility();

    protected TamaitoAbility() {
        super(FinalPiece.id("tamaito"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_6057(target);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // This wait matches STARTS_WHEN_NOT_HOLDING in the description, so nothing happens until
        // the input is let go.
        if (ctx.isHolding()) return;

        Abilities.swing(user);
        // Cancel and cooldown are set in the same tick as the spawn, so one release yields one
        // shot.
        ctx.setCanceled(true);
        setCooldown(user, 60);
        Abilities.spawn(FpEntities.TAMAITO, ctx.getWorld(), user.method_33571(), tamaito -> {
            tamaito.method_7432(user);
            tamaito.checkHaki();
            Abilities.shoot(tamaito, FpVectors.getDirection(user), 2.5);
        });
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .usages(AbilityTag.Usage.PROJECTILE)
                .powerUps(AbilityTag.PowerUp.BUSOSHOKU_COVERING)
                .holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
                .build();
    }
}
