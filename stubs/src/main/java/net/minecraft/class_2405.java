// Stand-in for Minecraft's DataProvider (one data generation step that writes its JSON files).
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public interface class_2405 {
    Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    void run() throws IOException;

    static void writeJson(Path file, JsonElement json) throws IOException {
        Files.createDirectories(file.getParent());
        // The game sorts keys; this does not.
        Files.writeString(file, GSON.toJson(json) + "\n");
    }
}
