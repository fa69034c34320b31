/*
 * Marine captain NPC. It spawns holding a KATANA with a random variant that picks its skin
 * texture, and the variant is saved under "variant" so reloads keep the same skin. Spawn data sets
 * the MARINE faction, level 40 and fixed health and melee stats. It then rolls separately for a
 * two- or three-star devil fruit and for haki. The XP reward grows with the rarity of any fruit it
 * holds.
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
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.entity.npc.NpcModel;
import obvinix.finalpiece.core.entity.npc.NpcRenderState;
import obvinix.finalpiece.core.entity.npc.NpcRenderer;
import obvinix.finalpiece.core.fruit.FruitRarity;
import obvinix.finalpiece.data.faction.Faction;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.item.FpItems;
import obvinix.finalpiece.registry.item.custom.BoxItem;

public class MarineCaptainEntity extends NpcEntity {
    /**
     * Data entry for the variant; registered with a default of 1 in method_5693 and used as the
     * texture-name suffix.
     */
    public static final class_2940<Integer> VARIANT = class_2945.method_12791(MarineCaptainEntity.class, class_2943.field_13327);

    public MarineCaptainEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Gives the entry its starting value of 1, which holds until spawn setup or loading
        // replaces it.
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
        // A save without the "variant" key loads as variant 1, the same as the registered default.
        this.setVariant(view.method_71424("variant", 1));
    }

    @Override
    public void method_5647(class_11372 view) {
        super.method_5647(view);
        view.method_71465("variant", this.getVariant());
    }

    @Override
    public int getFpXpReward() {
        // Base of 25 plus 25 for each ordinal step of the fruit's rarity; a rarity with ordinal 2
        // gives 25 + 50 = 75. With no fruit the reward stays 25.
        int reward = 25;
        if (this.fpData.getDevilFruit() != null) {
            reward += this.fpData.getDevilFruit().getFruitRarity().ordinal() * 25;
        }
        return reward;
    }

    @Override
    public @Nullable class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        this.method_5673(class_1304.field_6173, FpItems.KATANA.method_7854());
        // Runs only during spawn setup; loaded entities keep their saved variant instead.
        this.setVariant(this.field_5974.method_39332(1, 3));
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    @Override
    public void writeSpawnFpData() {
        this.fpData.setFaction(Faction.MARINE);

        this.fpData.setLevel(40);

        this.fpData.setStat(FpStat.HEALTH, 100);
        this.fpData.setStat(FpStat.MELEE, 40);

        // When a double draw is at most 0.5, the devil-fruit stat and a fruit are granted; a
        // random boolean then picks THREE_STAR when true and TWO_STAR otherwise.
        if (this.field_5974.method_43058() <= 0.5) {
            this.fpData.setStat(FpStat.DEVIL_FRUIT, 40);

            FruitRarity fruitRarity;

            if (this.field_5974.method_43056()) {
                fruitRarity = FruitRarity.THREE_STAR;
            } else {
                fruitRarity = FruitRarity.TWO_STAR;
            }

            // The fruit comes from BoxItem's random pick for the chosen rarity.
            this.fpData.setDevilFruit(BoxItem.getRandomFruitByRarity(fruitRarity));
        }

        // 10% chance of haki: both kinds on a roll of 0, KENBUSHOKU_HAKI alone on 1.
        if (this.field_5974.method_43058() <= 0.1) {
            // Draws 0 or 1, so every haki roll grants at least KENBUSHOKU_HAKI.
            switch (this.field_5974.method_43048(2)) {
                case 0:
                    this.fpData.getContainers().add(FpAbilities.BUSOSHOKU_HAKI);
                    // falls through
                case 1:
                    this.fpData.getContainers().add(FpAbilities.KENBUSHOKU_HAKI);
                    break;
            }

            // Set on either draw, so every captain with haki gets the same stat of 40.
            this.fpData.setStat(FpStat.HAKI, 40);
        }
    }

    @Override
    public class_2960 createSkinTexture() {
        // Builds ids of the form marine_captain_ followed by the variant number, for example
        // marine_captain_2.
        return FinalPiece.id("marine_captain_" + this.getVariant());
    }

    /**
     * Client renderer that pairs an NpcModel built with false with a fresh NpcRenderState.
     */
    public static class Renderer extends NpcRenderer<MarineCaptainEntity, NpcRenderState> {
        public Renderer(class_5617.class_5618 context) {
            super(context, new NpcModel<>(context, false));
        }

        @Override
        public NpcRenderState method_55269() {
            return new NpcRenderState();
        }
    }
}
