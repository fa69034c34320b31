/*
 * Data-generation entrypoint that places the model, damage-tag, item-tag, English and Russian
 * language providers into one pack.
 */
package obvinix.finalpiece;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

import obvinix.finalpiece.datagen.FpDamageTagProvider;
import obvinix.finalpiece.datagen.FpItemTagProvider;
import obvinix.finalpiece.datagen.FpModelProvider;
import obvinix.finalpiece.datagen.lang.FpEnglishProvider;
import obvinix.finalpiece.datagen.lang.FpRussianProvider;

public class FinalPieceDataGenerator implements DataGeneratorEntrypoint {

	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		// One pack holds all five providers; each is passed as a constructor reference for the
		// generator to create.
		FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();

		pack.addProvider(FpModelProvider::new);
		pack.addProvider(FpDamageTagProvider::new);
		pack.addProvider(FpItemTagProvider::new);
		pack.addProvider(FpEnglishProvider::new);
		pack.addProvider(FpRussianProvider::new);
	}
}
