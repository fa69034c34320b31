/*
 * Charges while held, showing ice particles at the user, and fires when the user releases. On
 * release it traces up to 25 blocks along the user's look direction, bursts particles and plays a
 * sound at the traced point, and sets each permitted position of a hollow sphere of size 5 around
 * that point to a single block state. The emitter made in onStart is kept in the context data, so
 * the charging ticks and the release tick share it. Release sets a 600-tick cooldown.
 */
package obvinix.finalpiece.ability.fruit.hie;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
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
import obvinix.finalpiece.core.ability.helper.SoundPlayer;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.FpSounds;
import obvinix.finalpiece.registry.particle.FpParticles;

public class IceBallAbility extends ActiveAbility {
    public static final IceBallAbility INSTANCE = new IceBallAbility();

    protected IceBallAbility() {
        super(FinalPiece.id("ice_ball"));
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // The NPC range limit of 25 matches the trace distance used on release.
        return npc.method_5739(target) <= 25 && npc.method_6057(target);
    }

    @Override
    public boolean shouldNpcStopHolding(NpcEntity npc, @Nullable class_1309 target, AbilityContext ctx) {
        // An NPC releases after 20 ticks of holding, or at once if it has no target.
        return target == null || ctx.getTick() == 20;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        ctx.getData().set("emitter", Emitter.of(user.method_37908())
                .setEffect(FpParticles.ICE)
                .setCount(1)
                .setDelta(user));
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        Emitter emitter = ctx.getData().getEmitter("emitter");
        if (ctx.isHolding()) {
            emitter.emit(Abilities.middle(user));
            return;
        }
        // Marking the context canceled at the start of the release branch means this branch runs
        // only once.
        ctx.setCanceled(true);
        class_1937 world = user.method_37908();
        // The traced point is the single impact location used for the particles, the sound and the
        // sphere of blocks.
        class_243 traced = Abilities.trace(world, user.method_33571(), FpVectors.getDirection(user), 25.0, 1.0f, Abilities.attackPredicate(user));

        Abilities.swing(user);
        // This changes the stored emitter in place; that is harmless because the ability ends on
        // this tick.
        emitter.setDelta(6.0).setCount(50).emit(traced);
        setCooldown(user, 600);
        SoundPlayer.of(world).setPos(traced).setVolume(2).setSound(FpSounds.ICE_BALL).play();

        Geometry.createHollowBlockSphere(class_2338.method_49638(traced), 5).forEach(pos -> {
            if (!world.method_8505(user, pos)) return;
            class_2680 state = world.method_8320(pos);
            // Positions holding the excluded block type, or whose state gives a negative
            // method_26214 value, are left unchanged.
            if (state.method_27852(class_2246.field_10316)
                    || state.method_26214(world, pos) < 0) return;

            world.method_8652(pos, class_2246.field_10225.method_9564(), -2);
        });
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .usages(AbilityTag.Usage.AIM)
                .worldModifications(AbilityTag.WorldModification.REPLACE_BLOCKS)
                .holdBehaviour(AbilityTag.HoldBehaviour.STARTS_WHEN_NOT_HOLDING)
                .build();
    }
}
