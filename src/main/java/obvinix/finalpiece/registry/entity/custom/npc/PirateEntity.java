/*
 * Ordinary pirate NPC. It spawns holding a CUTLASS with a random variant that is saved under
 * "variant" and picks its skin texture. It writes no spawn data at all and gives a flat XP reward
 * of 5.
 */
package obvinix.finalpiece.registry.entity.custom.npc;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.entity.npc.NpcModel;
import obvinix.finalpiece.core.entity.npc.NpcRenderState;
import obvinix.finalpiece.core.entity.npc.NpcRenderer;
import obvinix.finalpiece.registry.item.FpItems;

public class PirateEntity extends NpcEntity {
    /**
     * Data entry for the variant, registered with a default of 1 and read by createSkinTexture.
     */
    public static final class_2940<Integer> VARIANT = class_2945.method_12791(PirateEntity.class, class_2943.field_13327);

    public PirateEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(VARIANT, 1);
    }

    public int getVariant() {
        return this.field_6011.method_12789(VARIANT);
    }

    public void setVariant(int variant) {
        this.field_6011.method_12778(VARIANT, variant);
    }

    @Override
    public void method_5651(class_11368 view) {
        super.method_5651(view);
        // A missing "variant" key loads as 1, the same as the registered default.
        this.setVariant(view.method_71424("variant", 1));
    }

    @Override
    public void method_5647(class_11372 view) {
        super.method_5647(view);
        view.method_71465("variant", this.getVariant());
    }

    @Override
    public @Nullable class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        this.method_5673(class_1304.field_6173, FpItems.CUTLASS.method_7854());
        // The variant is chosen only during spawn setup; after a reload the value saved by
        // method_5647 is used.
        this.setVariant(this.field_5974.method_39332(1, 3));
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    @Override
    public void writeSpawnFpData() {}

    @Override
    public int getFpXpReward() {
        return 5;
    }

    @Override
    public class_2960 createSkinTexture() {
        // Builds ids such as pirate_2 from the current variant.
        return FinalPiece.id("pirate_" + this.getVariant());
    }

    public static class Renderer extends NpcRenderer<PirateEntity, NpcRenderState> {
        public Renderer(class_5617.class_5618 context) {
            super(context, new NpcModel<>(context, false));
        }

        @Override
        public NpcRenderState method_55269() {
            return new NpcRenderState();
        }
    }
}
