/*
 * Defines a boss NPC that spawns holding a katana. It fills its fpData with a fixed devil fruit,
 * both haki containers, level 275, the marine faction and preset stats, and takes its skin from
 * the mod's id helper. Its sight check adds a distance gate before the parent's own check: past 3
 * blocks it sees nothing unless the observation ability is in use. The nested Renderer pairs
 * NpcRenderer with a new NpcModel and creates a fresh NpcRenderState each time one is requested.
 */
package obvinix.finalpiece.registry.entity.custom.npc.boss;

import net.minecraft.class_1266;
import net.minecraft.class_1297;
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
import obvinix.finalpiece.ability.haki.kenbushoku.ObservationAbility;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.ability.manager.ServerAbilityManager;
import obvinix.finalpiece.core.entity.npc.NpcBossEntity;
import obvinix.finalpiece.core.entity.npc.NpcModel;
import obvinix.finalpiece.core.entity.npc.NpcRenderState;
import obvinix.finalpiece.core.entity.npc.NpcRenderer;
import obvinix.finalpiece.data.faction.Faction;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.item.FpItems;

public class IsshoEntity extends NpcBossEntity {
    public IsshoEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public int getFpXpReward() {
        return 500;
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        // The katana goes into the slot before the super call, so the parent's spawn setup already
        // finds it equipped.
        this.method_5673(class_1304.field_6173, FpItems.KATANA.method_7854());
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    @Override
    public void writeSpawnFpData() {
        // These are fixed values, so every spawned instance starts with the same fruit,
        // containers, level, faction and stats.
        this.fpData.setDevilFruit(FpItems.ZUSHI_ZUSHI_NO_MI);
        this.fpData.getContainers().add(FpAbilities.BUSOSHOKU_HAKI);
        this.fpData.getContainers().add(FpAbilities.KENBUSHOKU_HAKI);
        this.fpData.setLevel(275);
        this.fpData.setFaction(Faction.MARINE);

        this.fpData.setStat(FpStat.HEALTH, 750);
        this.fpData.setStat(FpStat.DEVIL_FRUIT, 150);
        this.fpData.setStat(FpStat.HAKI, 100);
    }

    // Beyond close range the entity only perceives targets while observation haki is active
    @Override
    public boolean method_6057(class_1297 target) {
        // Example: a target 5 blocks away with observation inactive is rejected here; at 2 blocks,
        // or with observation in use, the parent's check decides.
        if (this.method_5739(target) > 3.0F && !ServerAbilityManager.isUsing(this, ObservationAbility.INSTANCE)) {
            return false;
        }

        return super.method_6057(target);
    }

    @Override
    public class_2960 createSkinTexture() {
        return FinalPiece.id("issho");
    }

    public static class Renderer extends NpcRenderer<IsshoEntity, NpcRenderState> {
        public Renderer(class_5617.class_5618 context) {
            super(context, new NpcModel<>(context, false));
        }

        @Override
        public NpcRenderState method_55269() {
            return new NpcRenderState();
        }
    }
}
