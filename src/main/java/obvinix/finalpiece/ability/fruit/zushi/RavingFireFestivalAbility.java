/*
 * Extends the shared flying ability so that the user, while flying, trails particles and renders
 * an extra stepped model on top of their own. The inherited flight is driven by calling super
 * first in each lifecycle hook, with this class adding its own work after. The overlay is
 * registered once in the constructor, attached to the user in onStart and detached in onStop, and
 * while attached the nested Overlay draws the nested OverlayModel after the user's model each
 * frame. OverlayModel's layer location and texture path share the ability's identifier.
 */
package obvinix.finalpiece.ability.fruit.zushi;

import net.minecraft.class_10042;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_3879;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.ability.util.FlyAbility;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.overlay.FpOverlay;
import obvinix.finalpiece.core.overlay.FpOverlays;
import obvinix.finalpiece.core.overlay.FpOverlaysServer;
import obvinix.finalpiece.registry.particle.FpParticles;

public class RavingFireFestivalAbility extends FlyAbility {
    public static final RavingFireFestivalAbility INSTANCE = new RavingFireFestivalAbility();

    protected RavingFireFestivalAbility() {
        super(FinalPiece.id("raving_fire_festival"), 0.5f);
        // Runs once per class, since the constructor is only reached through the static INSTANCE,
        // so the overlay is registered a single time.
        FpOverlays.registerOverlay(Overlay.INSTANCE);
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        super.onStart(user, ctx, data);
        ctx.getData().set("emitter", Emitter.of(user.method_37908())
                .setDelta(user.method_17681(), 0.5, user.method_17681())
                .setEffect(FpParticles.GRAVITY)
                .setCount(1));
        FpOverlaysServer.addOverlay(user, Overlay.INSTANCE);
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        super.onTick(user, ctx, data);

        // One emit per tick at the user's feet position; the emitter set up in onStart is reused
        // instead of being built again.
        ctx.getData().getEmitter("emitter").emit(user.method_19538());
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        super.onStop(user, ctx, data);
        setCooldown(user, 200);
        // Removing the overlay in onStop keeps it from staying on the user after flight ends,
        // since onStart is where it is added.
        FpOverlaysServer.removeOverlay(user, Overlay.INSTANCE);
    }

    public static class OverlayModel extends class_3879 {
        public static final class_5601 LAYER = new class_5601(
                FinalPiece.id("raving_fire_festival"), "main");

        public OverlayModel(class_630 root) {
            // Uses the same render-layer factory that Overlay calls directly when it fetches the
            // texture's buffer.
            super(root, class_1921::method_23576);
        }

        public static class_5607 getTexturedModelData() {
            // Builds a tiered shape: four cuboids stacked upward and narrowing from 24 to 18 to 12
            // to 4 units wide, covering y 0 to 20 under a pivot offset of 24.
            class_5609 modelData = new class_5609();
            class_5610 modelPartData = modelData.method_32111();
            // Texture offsets follow box UV sizes: the first box takes 24 + 4 = 28 rows, so the
            // second starts at row 28 and takes 18 + 4 = 22, ending at 50; the 12-wide box spans 2
            // * (12 + 12) = 48 columns, so the last box sits at column 48 of row 50.
            modelPartData.method_32117("raving_fire_festival", class_5606.method_32108()
                            .method_32101(0, 0).method_32098(-12.0F, 0.0F, -12.0F, 24.0F, 4.0F, 24.0F, new class_5605(0.0F))
                            .method_32101(0, 28).method_32098(-9.0F, 4.0F, -9.0F, 18.0F, 4.0F, 18.0F, new class_5605(0.0F))
                            .method_32101(0, 50).method_32098(-6.0F, 8.0F, -6.0F, 12.0F, 5.0F, 12.0F, new class_5605(0.0F))
                            .method_32101(48, 50).method_32098(-2.0F, 13.0F, -2.0F, 4.0F, 7.0F, 4.0F, new class_5605(0.0F)),
                    class_5603.method_32090(0.0F, 24.0F, 0.0F));
            // The 128 by 128 texture fits the widest box, whose 2 * (24 + 24) = 96 columns are the
            // most any box needs.
            return class_5607.method_32110(modelData, 128, 128);
        }
    }

    public static class Overlay extends FpOverlay {
        public static final Overlay INSTANCE = new Overlay();

        protected Overlay() {
            super(FinalPiece.id("raving_fire_festival"));
        }

        @Override
        public void onAfterRealModelRender(class_10042 state, class_4587 matrices, class_4597 vertexConsumerProvider, int light, class_572<?> model) {
            // The render layer and its buffer are looked up again on every frame rather than
            // cached in a field.
            class_1921 layer = class_1921.method_23576(FinalPiece.id("textures/overlay/raving_fire_festival.png"));
            class_4588 buffer = vertexConsumerProvider.getBuffer(layer);
            // A new model is built from the baked layer on each call and drawn with the frame's
            // light and the default overlay value, after the user's real model.
            new OverlayModel(this.getLayerModel(OverlayModel.LAYER)).method_60879(
                    matrices, buffer, light, class_4608.field_21444);
        }
    }
}
