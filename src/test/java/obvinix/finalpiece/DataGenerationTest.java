/*
 * Runs the game's data generation into a temporary folder and checks a sample of the output: a
 * block state, an item model, English and Russian translations, and that nothing is written under
 * the vanilla namespace. It then requires the written tree to match src/main/generated, file for
 * file and text for text, so changing a provider without regenerating fails here. Finally it
 * checks that the tags in those resources take effect on item stacks and damage sources.
 */
package obvinix.finalpiece;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5455;
import net.minecraft.class_8111;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import obvinix.finalpiece.registry.item.FpItems;
import obvinix.finalpiece.registry.tag.FpTags;

/** Data generation as the README runs it: {@code Main --datagen <folder>}. */
class DataGenerationTest {

    @Test
    void writesTheCommittedResourcesThatTheGameReads(@TempDir Path dir) throws IOException {
        Main.main(new String[]{"--datagen", dir.toString()});

        Path assets = dir.resolve("assets/finalpiece");
        assertEquals("finalpiece:block/yuki", json(assets.resolve("blockstates/yuki.json"))
                .getAsJsonObject("variants").getAsJsonObject("").get("model").getAsString());
        assertEquals("finalpiece:item/ope_ope_no_mi", json(assets.resolve("models/item/ope_ope_no_mi.json"))
                .getAsJsonObject("textures").get("layer0").getAsString());
        assertFalse(Files.exists(dir.resolve("assets/minecraft")));
        JsonObject english = json(assets.resolve("lang/en_us.json"));
        JsonObject russian = json(assets.resolve("lang/ru_ru.json"));
        assertEquals("Ope Ope No Mi", english.get("item.finalpiece.ope_ope_no_mi").getAsString());
        assertEquals("Опэ опэ но ми", russian.get("item.finalpiece.ope_ope_no_mi").getAsString());
        assertEquals("Ability 1", english.get("key.finalpiece.first_ability").getAsString());
        assertTrue(english.has("ability_description.finalpiece.room"));
        assertEquals("Gas", english.get("effect.finalpiece.gas").getAsString());

        // They are the committed resources (after a provider changes, rerun the README datagen command).
        Path committed = Path.of("src/main/generated");
        List<Path> written = files(dir);
        // Comparing the sorted relative lists first catches files added or left out; the loop then
        // compares each file's text and names the file when it differs.
        assertEquals(files(committed), written);
        for (Path file : written) {
            assertEquals(Files.readString(committed.resolve(file)), Files.readString(dir.resolve(file)), file.toString());
        }
        // The game reads the tags from them: vanilla iron and the mod's blades break rust; fire gets past logia.
        assertTrue(new class_1799(class_1802.field_8371).method_31573(FpTags.RUST_BREAKS));
        assertTrue(new class_1799(FpItems.KATANA).method_31573(FpTags.RUST_BREAKS));
        assertFalse(new class_1799(FpItems.BOX).method_31573(FpTags.RUST_BREAKS));
        // The first damage type key is in BYPASS_LOGIA and the second is not; AbilityUseTest
        // expects a logia to refuse a hit of the second.
        assertTrue(new class_1282(new class_5455().method_66874(class_8111.field_42335)).method_48789(FpTags.BYPASS_LOGIA));
        assertFalse(new class_1282(new class_5455().method_66874(class_8111.field_42348)).method_48789(FpTags.BYPASS_LOGIA));
    }

    /**
     * Lists only regular files, relative to root and sorted, so two trees compare equal whatever
     * order the walk visits them in; try-with-resources closes the stream, which Files.walk keeps
     * open over directories.
     */
    private static List<Path> files(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(Files::isRegularFile).map(root::relativize).sorted().toList();
        }
    }

    /**
     * Parses the whole file and requires a JSON object at the top; anything else throws.
     */
    private static JsonObject json(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
