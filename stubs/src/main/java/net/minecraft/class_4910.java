// Stand-in for Minecraft's BlockStateModelGenerator (makes block state, block model and block item files).
package net.minecraft;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class class_4910 {
    private final Map<String, JsonElement> files;

    /** Files are put under their path below the output folder; a path may be put once. */
    public class_4910(Map<String, JsonElement> files) {
        this.files = files;
    }

    /** One cube model with the same texture on all six faces, used by every state of the block. */
    public void method_25641(class_2248 block) {
        class_2960 id = class_7923.field_41175.method_10221(block);
        class_2960 model = id.method_45138("block/");

        JsonObject variant = new JsonObject();
        variant.addProperty("model", model.toString());
        JsonObject variants = new JsonObject();
        variants.add("", variant);
        JsonObject blockState = new JsonObject();
        blockState.add("variants", variants);
        put(id, "blockstates/" + id.getPath(), blockState);

        JsonObject textures = new JsonObject();
        textures.addProperty("all", model.toString());
        JsonObject cube = new JsonObject();
        cube.addProperty("parent", "minecraft:block/cube_all");
        cube.add("textures", textures);
        put(id, "models/block/" + id.getPath(), cube);

        put(id, "items/" + id.getPath(), class_4915.itemDefinition(model));
    }

    private void put(class_2960 id, String path, JsonElement json) {
        String file = "assets/" + id.getNamespace() + "/" + path + ".json";
        if (files.putIfAbsent(file, json) != null) {
            throw new IllegalStateException("Duplicate file " + file);
        }
    }
}
