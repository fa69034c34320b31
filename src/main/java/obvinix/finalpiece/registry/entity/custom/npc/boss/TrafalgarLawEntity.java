/*
 * Defines a boss NPC that spawns holding a katana. It fills its fpData with a fixed devil fruit,
 * the busoshoku haki container, level 275, and preset health, devil fruit, haki and melee stats.
 * Unlike IsshoEntity it sets no faction and keeps the parent's sight check unchanged. The nested
 * Renderer builds an NpcModel and a fresh NpcRenderState per request.
 */
package obvinix.finalpiece.registry.entity.custom.npc.boss;

import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.entity.npc.NpcBossEntity;
import obvinix.finalpiece.core.entity.npc.NpcModel;
import obvinix.finalpiece.core.entity.npc.NpcRenderState;
import obvinix.finalpiece.core.entity.npc.NpcRenderer;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.item.FpItems;

public class TrafalgarLawEntity extends NpcBossEntity {
    public TrafalgarLawEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public int getFpXpReward() {
        return 500;
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        // The katana is equipped before delegating, so the parent's spawn setup sees the weapon
        // already held.
        this.method_5673(class_1304.field_6173, FpItems.KATANA.method_7854());
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    @Override
    public void writeSpawnFpData() {
        this.fpData.setDevilFruit(FpItems.OPE_OPE_NO_MI);
        // Only busoshoku haki is added here, so this boss has no kenbushoku container.
        this.fpData.getContainers().add(FpAbilities.BUSOSHOKU_HAKI);
        this.fpData.setLevel(275);

        this.fpData.setStat(FpStat.HEALTH, 500);
        this.fpData.setStat(FpStat.DEVIL_FRUIT, 100);
        this.fpData.setStat(FpStat.HAKI, 100);
        // A melee stat is set here, which IsshoEntity leaves unset.
        this.fpData.setStat(FpStat.MELEE, 100);
    }

    @Override
    public class_2960 createSkinTexture() {
        return FinalPiece.id("trafalgar_law");
    }

    public static class Renderer extends NpcRenderer<TrafalgarLawEntity, NpcRenderState> {
        public Renderer(class_5617.class_5618 context) {
            super(context, new NpcModel<>(context, false));
        }

        @Override
        public NpcRenderState method_55269() {
            return new NpcRenderState();
        }
    }
}
