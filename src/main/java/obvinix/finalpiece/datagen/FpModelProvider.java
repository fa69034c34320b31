/*
 * Generates model data for the mod's blocks and items. The block callback makes one generator call
 * per listed block. The item callback sorts items into two arrays, each mapped to one model
 * template, and makes a final generator call once every item is registered.
 */
package obvinix.finalpiece.datagen;

import net.fabricmc.fabric.api.client.datagen.v1.provider.FabricModelProvider;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_1792;
import net.minecraft.class_4910;
import net.minecraft.class_4915;
import net.minecraft.class_4943;

import obvinix.finalpiece.registry.block.FpBlocks;
import obvinix.finalpiece.registry.item.FpItems;

public class FpModelProvider extends FabricModelProvider {
    public FpModelProvider(FabricDataOutput output) {
        super(output);
    }

    @Override
    public void generateBlockStateModels(class_4910 generator) {
        // TORIKAGO and YUKI each get the same single generator call, so another block needing this
        // treatment needs one more line here.
        generator.method_25641(FpBlocks.TORIKAGO);
        generator.method_25641(FpBlocks.YUKI);
    }

    @Override
    public void generateItemModels(class_4915 generator) {
        // Every item listed here gets the template passed in the first loop below. An item placed
        // in both arrays would be registered twice, once with each template.
        class_1792[] generatedModel = new class_1792[]{
                FpItems.BOX, FpItems.IRON_BOX, FpItems.GOLD_BOX, FpItems.DIAMOND_BOX, FpItems.NETHERITE_BOX, FpItems.HEART,
                FpItems.MARINE_SPAWN_EGG, FpItems.MARINE_CAPTAIN_SPAWN_EGG,
                FpItems.PIRATE_SPAWN_EGG, FpItems.PIRATE_CAPTAIN_SPAWN_EGG,
                FpItems.TRAFALGAR_LAW_SPAWN_EGG, FpItems.ISSHO_SPAWN_EGG,
                FpItems.HITO_HITO_NO_MI, FpItems.AWA_AWA_NO_MI, FpItems.SABI_SABI_NO_MI,
                FpItems.KIRO_KIRO_NO_MI, FpItems.BOMU_BOMU_NO_MI, FpItems.OPE_OPE_NO_MI,
                FpItems.ZUSHI_ZUSHI_NO_MI, FpItems.ITO_ITO_NO_MI, FpItems.YUKI_YUKI_NO_MI,
                FpItems.HIE_HIE_NO_MI, FpItems.GASU_GASU_NO_MI
        };
        // This array is empty, so the second loop registers nothing; items added here get the
        // other template instead.
        class_1792[] handheldModel = new class_1792[]{

        };
        for (class_1792 item : generatedModel) generator.method_65442(item, class_4943.field_22938);
        for (class_1792 item : handheldModel) generator.method_65442(item, class_4943.field_22939);
        // Placed after both loops so that every item registration above comes before it.
        generator.method_25731();
    }
}
