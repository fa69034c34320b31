// Stand-in for Minecraft's ItemModelGenerator (queues item models and writes them when registered).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class class_4915 {
    private final Map<String, JsonElement> files;
    private final List<Map.Entry<class_1792, class_4942>> queued = new ArrayList<>();

    /** Files are put under their path below the output folder; a path may be put once. */
    public class_4915(Map<String, JsonElement> files) {
        this.files = files;
    }

    public void method_65442(class_1792 item, class_4942 model) {
        queued.add(Map.entry(item, model));
    }

    /** Writes each queued item's model (textured item/<path>) and its item definition. */
    public void method_25731() {
        for (Map.Entry<class_1792, class_4942> entry : queued) {
            class_2960 id = class_7923.field_41178.method_10221(entry.getKey());
            class_2960 model = id.method_45138("item/");
            put(id, "models/item/" + id.getPath(), entry.getValue().toJson(model));
            put(id, "items/" + id.getPath(), itemDefinition(model));
        }
        queued.clear();
    }

    static JsonObject itemDefinition(class_2960 model) {
        JsonObject definition = new JsonObject();
        definition.addProperty("type", "minecraft:model");
        definition.addProperty("model", model.toString());
        JsonObject json = new JsonObject();
        json.add("model", definition);
        return json;
    }

    private void put(class_2960 id, String path, JsonElement json) {
        String file = "assets/" + id.getNamespace() + "/" + path + ".json";
        if (files.putIfAbsent(file, json) != null) {
            throw new IllegalStateException("Duplicate file " + file);
        }
    }
}
