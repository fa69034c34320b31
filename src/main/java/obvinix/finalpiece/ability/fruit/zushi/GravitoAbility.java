/*
 * Pushes every attackable entity near the user in the direction the user faced when the ability
 * started, for as long as the key is held with a sword in hand. onStart fixes the push vector at a
 * quarter of the look direction and sets up a particle emitter. Each tick, onTick adds that vector
 * to the velocity of every entity in the 10-block hitbox around the user's middle. The ability
 * ends after 60 ticks, on release, or when the sword is gone.
 */
package obvinix.finalpiece.ability.fruit.zushi;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.FpVectors;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.particle.FpParticles;

public class GravitoAbility extends ActiveAbility {
    public static final GravitoAbility INSTANCE = new GravitoAbility();

    protected GravitoAbility() {
        super(FinalPiece.id("gravito"));
    }

    @Override
    public boolean canUse(class_1309 user) {
        // onTick repeats this check every tick, so losing the sword mid-use ends the ability.
        return Abilities.hasSword(user);
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return npc.method_5739(target) <= 5;
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        return target == null || npc.method_5739(target) > 10;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        // The direction is captured once, so turning while holding doesn't change where targets
        // are pushed.
        ctx.getData().set("direction", FpVectors.getDirection(user).method_1021(0.25));
        ctx.getData().set("emitter", Emitter.of(user.method_37908()).setDelta(10.0).setEffect(FpParticles.GRAVITY).setCount(30));
        Abilities.swing(user);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        if (!ctx.isHolding() || ctx.getTick() == 60 || !canUse(user)) {
            ctx.setCanceled(true);
        } else {
            class_243 direction = ctx.getData().get("direction", class_243.class);
            class_243 center = Abilities.middle(user);
            ctx.getData().getEmitter("emitter").emit(center);
            var targets = user.method_37908().method_8390(class_1297.class, Abilities.hitbox(center, 10.0), Abilities.attackPredicate(user));
            for (class_1297 target : targets) {
                // The push builds up tick by tick: after 4 ticks an entity has received a full
                // block per tick of extra velocity, before any drag the game applies.
                Abilities.addVelocity(target, direction);
                // Fall distance is cleared only while a target moves up or level, so being lifted
                // doesn't build up fall damage.
                if (target.method_18798().method_10214() >= 0) {
                    target.field_6017 = 0;
                }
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
                .holdBehaviour(AbilityTag.HoldBehaviour.REQUIRED)
                .usages(AbilityTag.Usage.AIM)
                .conditions(AbilityTag.Condition.NEEDS_SWORD)
                .build();
    }
}
