/*
 * Generates item tag data, filling FpTags.RUST_BREAKS with a set of vanilla items and two of this
 * mod's own weapons. The superclass handles registry access, so only the tag-building callback is
 * overridden.
 */
package obvinix.finalpiece.datagen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagProvider;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_7225;

import obvinix.finalpiece.registry.item.FpItems;
import obvinix.finalpiece.registry.tag.FpTags;

public class FpItemTagProvider extends FabricTagProvider.ItemTagProvider {
    public FpItemTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        super(output, registriesFuture);
    }

    @Override
    protected void method_10514(class_7225.class_7874 wrapperLookup) {
        // This builder takes item objects directly rather than registry keys. Each chained call
        // appends another group to the same builder, so the tag ends up holding all fourteen items
        // (3 + 4 + 5 + 2). Splitting them into four arrays does not change the result.
        this.valueLookupBuilder(FpTags.RUST_BREAKS)
                .method_71558(new class_1792[]{class_1802.field_8620, class_1802.field_8675, class_1802.field_8773})
                .method_71558(new class_1792[]{class_1802.field_8743, class_1802.field_8523, class_1802.field_8396,
                        class_1802.field_8660})
                .method_71558(new class_1792[]{class_1802.field_8371, class_1802.field_8403, class_1802.field_8475,
                        class_1802.field_8699, class_1802.field_8609})
                .method_71558(new class_1792[]{FpItems.CUTLASS, FpItems.KATANA});
    }
}
