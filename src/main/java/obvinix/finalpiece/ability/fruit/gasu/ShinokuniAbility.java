/*
 * Runs a timed transformation that puts a transform overlay on the user and releases gas around
 * them until it ends. Every twentieth tick it emits gas particles over a box around the user and
 * applies the gas status effect to each entity in that box that the attack predicate accepts. The
 * ability ends when the context reports holding again, when the tick counter reaches 600, or when
 * an NPC user is out of combat. Stopping removes the overlay and sets a 900-tick cooldown. The
 * nested model builds the enlarged body, and the nested overlay draws it scaled and shifted.
 */
package obvinix.finalpiece.ability.fruit.gasu;

import java.util.List;

import net.minecraft.class_10034;
import net.minecraft.class_10042;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.jetbrains.annotations.NotNull;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.damage.counter.FpStatDamageCounter;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.overlay.FpOverlays;
import obvinix.finalpiece.core.overlay.FpOverlaysServer;
import obvinix.finalpiece.core.overlay.FpTransformOverlay;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;
import obvinix.finalpiece.registry.statuseffect.custom.GasStatusEffect;

public class ShinokuniAbility extends ActiveAbility {
    /**
     * Creating this singleton runs the constructor, which in turn initializes Overlay.INSTANCE and
     * its model, so the overlay is registered as soon as this class loads.
     */
    public static final ShinokuniAbility INSTANCE = new ShinokuniAbility();

    protected ShinokuniAbility() {
        super(FinalPiece.id("shinokuni"));
        FpOverlays.registerOverlay(Overlay.INSTANCE);
    }

    @Override
    public boolean canUse(class_1309 user) {
        // Refuses to start while any transform is already on the user, which also stops this
        // overlay from being stacked on itself.
        return !FpOverlaysServer.hasTransform(user);
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        // NPCs transform only when hasLessHealth(0.5f) holds; the target plays no part in the
        // check.
        return npc.hasLessHealth(0.5f);
    }

    @Override
    public boolean useLockSystem() {
        return false;
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        FpOverlaysServer.addOverlay(user, Overlay.INSTANCE);
        // Clears holding right after start, so a later holding state can serve as the signal in
        // onTick to end the transformation instead of cancelling it on the first tick.
        ctx.setHolding(false);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        // The 600 here matches maxUseTicks in the description, and the equality test assumes the
        // tick count steps by one.
        if (ctx.isHolding() || ctx.getTick() == 600 || (user instanceof NpcEntity npc && !npc.isInCombat())) {
            ctx.setCanceled(true);
            return;
        }
        // Fires on ticks 0, 20, 40 and so on, which gives at most 30 pulses across the 600-tick
        // limit.
        if (ctx.getTick() % 20 == 0) {
            // The same box sets both the particle spread and the entity search, so the visible
            // cloud matches the area that is affected.
            class_238 box = user.method_5829().method_1014(1);
            Emitter.of(ctx)
                    .setPos(Abilities.middle(user))
                    .setEffect(FpParticles.GAS)
                    .setCount(10)
                    .setDelta(box)
                    .emit();

            List<class_1309> entities = ctx.getWorld().method_8390(class_1309.class, box, Abilities.attackPredicate(user));

            for (class_1309 entity : entities) {
                // A new counter is built for each entity, so each target's amount comes from its
                // own countDamage call on the devil fruit stat at 0.05, passed with the argument
                // 3.
                GasStatusEffect.apply(user, entity,
                        new FpStatDamageCounter(FpStat.DEVIL_FRUIT, 0.05f).countDamage(user, false),
                        3);
            }
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        FpOverlaysServer.removeOverlay(user, Overlay.INSTANCE);
        // Every way of ending, whether the tick limit, holding, or an NPC leaving combat, leads
        // here, so the 900-tick cooldown applies to all of them.
        setCooldown(user, 900);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.DISABLES)
                .type(AbilityTag.Type.TRANSFORMATION)
                .maxUseTicks(600)
                .build();
    }

    /**
     * The legs and hat are added with no cuboids, so nothing is drawn for them, but their names
     * still exist in the part tree.
     */
    public static class OverlayModel extends class_572<class_10034> {

        /**
         * Uses the same "shinokuni" id as the ability and the overlay texture.
         */
        public static final class_5601 LAYER = new class_5601(FinalPiece.id("shinokuni"), "main");

        public OverlayModel(class_630 modelPart) {
            super(modelPart);
        }

        public static class_5607 getTexturedModelData() {
            class_5609 modelData = new class_5609();
            class_5610 modelPartData = modelData.method_32111();
            modelPartData.method_32117("left_leg",
                    class_5606.method_32108(),
                    class_5603.method_32090(0, 24, 0));

            modelPartData.method_32117("right_leg",
                    class_5606.method_32108(),
                    class_5603.method_32090(0, 24, 0));

            // The arms are 8x17x8 boxes mirrored on x: the right one spans x -12 to -4 around its
            // pivot at -5, and the left one spans 4 to 12 around its pivot at 5.
            modelPartData.method_32117("right_arm",
                    class_5606.method_32108().method_32101(0, 67)
                            .method_32098(-12f, -1f, -4f, 8, 17, 8, new class_5605(0f)),
                    class_5603.method_32090(-5f, 5f, 0f));

            modelPartData.method_32117("left_arm",
                    class_5606.method_32108().method_32101(56, 48)
                            .method_32098(4f, -1f, -4f, 8.0f, 17.0f, 8.0f, new class_5605(0f)),
                    class_5603.method_32090(5f, 5f, 0f));

            // The body stacks three boxes downward: an 18x11x16 top from y 0 to 11, a 14x5x14
            // middle from 11 to 16, and a 16x5x16 base from 16 to 21, each with its own texture
            // offset.
            modelPartData.method_32117("body",
                    class_5606.method_32108().method_32101(0, 27)
                            .method_32098(-8f, 16f, -4f, 16f, 5f, 16f, new class_5605(0f))
                            .method_32101(0, 48)
                            .method_32098(-7f, 11f, -3f, 14, 5, 14, new class_5605(0f))
                            .method_32101(0, 0)
                            .method_32098(-9f, 0f, -4f, 18f, 11f, 16f, new class_5605(0f)),
                    class_5603.method_32090(0f, 3f, -4f));

            // The head's part data is kept in a variable so the hat can be attached to it as a
            // child.
            class_5610 head = modelPartData.method_32117("head",
                    class_5606.method_32108().method_32101(64, 27)
                            .method_32098(-3f, -6f, -3f, 6f, 6f, 6f, new class_5605(0f)),
                    class_5603.method_32090(0f, 3f, -6f));

            head.method_32117("hat", class_5606.method_32108(), class_5603.method_32090(0, 21, 6));
            // All of the texture offsets above are measured against a 128 by 128 texture.
            return class_5607.method_32110(modelData, 128, 128);
        }
    }

    public static class Overlay extends FpTransformOverlay {
        public static final Overlay INSTANCE = new Overlay();

        protected Overlay() {
            // The model is baked from the layer named by OverlayModel.LAYER, and this happens
            // once, when the singleton is created.
            super(FinalPiece.id("shinokuni"), new OverlayModel(getLayerModel(OverlayModel.LAYER)));
        }

        @Override
        public void onModelRenderStart(class_10042 state, class_4587 matrices, class_4597 vertexConsumerProvider, int light, class_572<?> model) {
            // The translation comes before the scale, so the -2.25 shift is in unscaled units and
            // the model is then drawn three times larger.
            matrices.method_46416(0, -2.25f, 0);
            matrices.method_22905(3f, 3f, 3f);
        }

        @Override
        public class_1921 getRenderLayer() {
            return class_1921.method_23580(getFullTexture());
        }

        @Override
        public float getScaleHeight() {
            // These height and width factors of 2.5 and 4.5 are separate from the render scale of
            // 3 used in onModelRenderStart.
            return 2.5f;
        }

        @Override
        public float getScaleWidth() {
            return 4.5f;
        }

        @Override
        public class_2960 getTexture() {
            return FinalPiece.id("shinokuni");
        }
    }
}
