// Stand-in for Minecraft's data generation Model (a parent model and the texture key it takes).
package net.minecraft;

import com.google.gson.JsonObject;

public class class_4942 {
    private final class_2960 parent;
    private final String textureKey;

    public class_4942(class_2960 parent, String textureKey) {
        this.parent = parent;
        this.textureKey = textureKey;
    }

    JsonObject toJson(class_2960 texture) {
        JsonObject textures = new JsonObject();
        textures.addProperty(textureKey, texture.toString());
        JsonObject json = new JsonObject();
        json.addProperty("parent", parent.toString());
        json.add("textures", textures);
        return json;
    }
}
