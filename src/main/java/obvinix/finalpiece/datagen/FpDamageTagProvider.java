/*
 * Fills a damage-type tag during data generation. The constructor binds the provider to a registry
 * through the key passed to the superclass, together with the future of registry lookups. The
 * tag-building callback then lists which damage-type keys belong to FpTags.BYPASS_LOGIA.
 */
package obvinix.finalpiece.datagen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagProvider;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.class_8111;

import obvinix.finalpiece.registry.tag.FpTags;

public class FpDamageTagProvider extends FabricTagProvider<class_8110> {
    public FpDamageTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        super(output, class_7924.field_42534, registriesFuture);
    }

    @Override
    protected void method_10514(class_7225.class_7874 wrapperLookup) {
        // Fifteen vanilla damage-type keys are added in one call. A damage type left out of this
        // array is not in the BYPASS_LOGIA tag in the generated output.
        this.builder(FpTags.BYPASS_LOGIA).method_71558(new class_5321[]{
                class_8111.field_42335, class_8111.field_42337, class_8111.field_51566, class_8111.field_42336,
                class_8111.field_42338, class_8111.field_42339, class_8111.field_42340, class_8111.field_42341,
                class_8111.field_42342, class_8111.field_42343, class_8111.field_42347, class_8111.field_42350,
                class_8111.field_42354, class_8111.field_44868, class_8111.field_44869
        });

    }
}
