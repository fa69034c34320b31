/*
 * Throws volleys of ice partisan entities while held. On every third tick up to tick 21 it plays a
 * throw sound and spawns four entities at random whole-block offsets from the user's middle, and
 * each one is shot along the user's look direction with a small divergence at speed 2.0. If ticks
 * start at 0, this gives at most eight volleys, on ticks 0 through 21. The ability ends when
 * holding stops or the tick passes 21, and any end sets a 200-tick cooldown.
 */
package obvinix.finalpiece.ability.fruit.hie;

import net.minecraft.class_1309;
import net.minecraft.class_5819;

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

public class IcePartisanAbility extends ActiveAbility {
    public static final IcePartisanAbility INSTANCE = new IcePartisanAbility();

    protected IcePartisanAbility() {
        super(FinalPiece.id("ice_partisan"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // Unlike the other abilities here, NPC use has no distance limit; only method_6057 on the
        // target is checked.
        return npc.method_6057(target);
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        return target == null;
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        if (ctx.getTick() > 21 || !ctx.isHolding()) {
            ctx.setCanceled(true);
            return;
        }

        if (ctx.getTick() % 3 == 0) {
            class_5819 random = user.method_59922();
            SoundPlayer.of(user).setSound(FpSounds.ICE_THROW).play();

            for (int i = 0; i < 4; i++) {
                int dX = random.method_39332(-1, 1);
                int dY = random.method_39332(0, 1);
                // The offsets are integers, so spawn points are shifted by whole blocks from the
                // user's middle.
                int dZ = random.method_39332(-1, 1);

                Abilities.spawn(FpEntities.ICE_PARTISAN,
                        user.method_37908(),
                        Abilities.middle(user).method_1031(dX, dY, dZ),
                        entity -> {
                            // This runs inside the spawn callback, so the swing and the entity
                            // setup happen once per spawned entity, four times per volley.
                            Abilities.swing(user);
                            entity.method_7432(user);
                            entity.checkHaki();
                            Abilities.shoot(entity, FpVectors.getDirection(user).method_1019(Abilities.divergence(0.1)), 2.0);
                        });
            }
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Both ways of ending, running past tick 21 or releasing early, lead here, so the cooldown
        // always applies.
        setCooldown(user, 200);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .usages(AbilityTag.Usage.PROJECTILE)
                .powerUps(AbilityTag.PowerUp.BUSOSHOKU_COVERING)
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED)
                .worldModifications(AbilityTag.WorldModification.EXPLOSION)
                .build();
    }
}
