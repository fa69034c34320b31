// Stand-in for Fabric API's FabricModelProvider (writes block state, model and item files under assets/).
package net.fabricmc.fabric.api.client.datagen.v1.provider;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonElement;

import net.minecraft.class_2405;
import net.minecraft.class_4910;
import net.minecraft.class_4915;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;

public abstract class FabricModelProvider implements class_2405 {
    private final FabricDataOutput output;

    public FabricModelProvider(FabricDataOutput output) {
        this.output = output;
    }

    public abstract void generateBlockStateModels(class_4910 blockStateModelGenerator);

    public abstract void generateItemModels(class_4915 itemModelGenerator);

    @Override
    public void run() throws IOException {
        // Fabric API's run takes a DataWriter and returns a future, but this stub writes every
        // file at once.
        Map<String, JsonElement> files = new TreeMap<>();
        generateBlockStateModels(new class_4910(files));
        generateItemModels(new class_4915(files));
        for (Map.Entry<String, JsonElement> file : files.entrySet()) {
            class_2405.writeJson(output.getPath().resolve(file.getKey()), file.getValue());
        }
    }
}
