/*
 * Registers three creative item groups, fruits, mobs and main. Each has a lazily built icon, a
 * literal display name and a fixed list of entries. createItemGroup performs the registration for
 * each group.
 */
package obvinix.finalpiece.registry.item;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

import obvinix.finalpiece.FinalPiece;

public class FpItemGroups {
    public static void initialise() {
        // The icon is a method reference, so its stack is built only when the supplier is called;
        // the icon item is also listed among the group's entries.
        createItemGroup("fruits", FpItems.OPE_OPE_NO_MI::method_7854, class_2561.method_43470("FinalPiece Fruits"),
                (displayContext, entries) -> {
                    // Entries are added in call order, which sets the order they appear in the
                    // tab.
                    entries.method_45421(FpItems.HITO_HITO_NO_MI);
                    entries.method_45421(FpItems.AWA_AWA_NO_MI);
                    entries.method_45421(FpItems.SABI_SABI_NO_MI);
                    entries.method_45421(FpItems.KIRO_KIRO_NO_MI);
                    entries.method_45421(FpItems.BOMU_BOMU_NO_MI);
                    entries.method_45421(FpItems.OPE_OPE_NO_MI);
                    entries.method_45421(FpItems.ZUSHI_ZUSHI_NO_MI);
                    entries.method_45421(FpItems.ITO_ITO_NO_MI);
                    entries.method_45421(FpItems.YUKI_YUKI_NO_MI);
                    entries.method_45421(FpItems.HIE_HIE_NO_MI);
                    entries.method_45421(FpItems.GASU_GASU_NO_MI);
                });

        // The mobs group uses the marine spawn egg as its icon, which is also its first entry.
        createItemGroup("mobs", FpItems.MARINE_SPAWN_EGG::method_7854, class_2561.method_43470("FinalPiece Mobs"),
                (displayContext, entries) -> {
                    entries.method_45421(FpItems.MARINE_SPAWN_EGG);
                    entries.method_45421(FpItems.MARINE_CAPTAIN_SPAWN_EGG);
                    entries.method_45421(FpItems.PIRATE_SPAWN_EGG);
                    entries.method_45421(FpItems.PIRATE_CAPTAIN_SPAWN_EGG);

                    // The boss spawn eggs for TrafalgarLawEntity and IsshoEntity come after the
                    // regular marine and pirate eggs.
                    entries.method_45421(FpItems.TRAFALGAR_LAW_SPAWN_EGG);
                    entries.method_45421(FpItems.ISSHO_SPAWN_EGG);
                });

        createItemGroup("main", FpItems.BOX::method_7854, class_2561.method_43470("FinalPiece Main"),
                (displayContext, entries) -> {
                    // Box tiers are listed in ascending material order, then the two weapons;
                    // KATANA is the item both boss entities equip at spawn.
                    entries.method_45421(FpItems.BOX);
                    entries.method_45421(FpItems.IRON_BOX);
                    entries.method_45421(FpItems.GOLD_BOX);
                    entries.method_45421(FpItems.DIAMOND_BOX);
                    entries.method_45421(FpItems.NETHERITE_BOX);
                    entries.method_45421(FpItems.CUTLASS);
                    entries.method_45421(FpItems.KATANA);
                });
    }

    @SuppressWarnings("SameParameterValue")
    private static void createItemGroup(String path, Supplier<class_1799> iconSupplier, class_2561 displayName, class_1761.class_7914 entryCollector) {
        // The path doubles as the registry key under FinalPiece.id, so each group needs a distinct
        // path.
        class_2378.method_10230(class_7923.field_44687, FinalPiece.id(path), FabricItemGroup.builder()
                .method_47320(iconSupplier)
                .method_47321(displayName)
                .method_47317(entryCollector)
                .method_47324());
    }
}
