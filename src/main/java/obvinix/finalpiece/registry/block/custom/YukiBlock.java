/*
 * Defines a block whose collision shape is chosen per entity. YukiRabiEntity always gets
 * method_1073. Entities with the PowderSnowAbility passive get it too when method_5715 is true,
 * when they already overlap another YUKI block, or when they are an NpcEntity. Everything else
 * gets method_1077. The passive is read from client data for the local player and from combat info
 * on the server, so both sides pick the same shape for that player.
 */
package obvinix.finalpiece.registry.block.custom;

import net.minecraft.class_10;
import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3726;
import net.minecraft.class_3727;
import net.minecraft.class_4970;
import net.minecraft.class_8923;

import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.ability.fruit.yuki.PowderSnowAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.block.FpBlocks;
import obvinix.finalpiece.registry.entity.custom.ability.YukiRabiEntity;

public class YukiBlock extends class_8923 {

    public YukiBlock(class_4970.class_2251 settings) {
        super(settings.method_9632(0.25F).method_9626(class_2498.field_27884).method_26235((state, world, pos, entity) -> class_2246.method_26114(state, world, pos, entity)).method_26243(class_2246::method_26122).method_26236(class_2246::method_26122).method_26245(class_2246::method_26122).method_22488().method_9624());
    }

    @Override
    protected boolean method_9516(class_2680 state, class_10 type) {
        // Answers true for every state and every path type.
        return true;
    }

    @Override
    protected class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    protected int method_9505(class_2680 state) {
        return 1;
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // A context without an entity skips every check and falls through to the default shape at
        // the end.
        if (context instanceof class_3727 entityCtx && entityCtx.method_32480() != null) {
            class_1297 entity = entityCtx.method_32480();
            if (entity instanceof YukiRabiEntity) return class_259.method_1073();

            boolean isYuki;
            // On a client world, isYuki can only be true for the local player, so any other entity
            // there keeps the default shape.
            if (entity.method_37908().field_9236) {
                isYuki = class_310.method_1551().field_1724 == entity && FinalPieceClient.getFpData().getPlayerData().getEnabledPassives().contains(PowderSnowAbility.INSTANCE);
            } else {
                isYuki = Abilities.combatInfo(entity).getEnabledPassives().contains(PowderSnowAbility.INSTANCE);
            }

            // The YUKI test looks at the states under the entity's box after method_1014(-0.25).
            // This lets an entity already inside one YUKI block keep moving through nearby ones.
            if (isYuki && (entity.method_5715() || world.method_29546(entity.method_5829().method_1014(-0.25)).anyMatch(states -> states.method_27852(FpBlocks.YUKI)) || entity instanceof NpcEntity)) {
                return class_259.method_1073();
            }
        }

        // Reached with no entity in the context, without the passive, or with the passive but none
        // of the three conditions.
        return class_259.method_1077();
    }
}
