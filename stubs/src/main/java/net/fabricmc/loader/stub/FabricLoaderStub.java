// Stand-in for Fabric Loader: reads fabric.mod.json from the class path and calls the mod's entry points, each once.
package net.fabricmc.loader.stub;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public final class FabricLoaderStub {
    private static final Set<String> called = new HashSet<>();

    private FabricLoaderStub() {
    }

    /** Calls the "main" entry points, then the "client" ones (single player runs both sides). */
    public static synchronized void initialize() {
        runEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        runEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    /**
     * Initializes the mod as a client would, calls the "fabric-datagen" entry points on a generator
     * for the mod's id, then runs that generator's providers into the output folder.
     */
    public static synchronized void runDataGeneration(Path outputFolder) throws IOException {
        initialize();
        FabricDataGenerator generator = new FabricDataGenerator(outputFolder, readModJson().get("id").getAsString());
        runEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class, entrypoint -> entrypoint.onInitializeDataGenerator(generator));
        generator.run();
    }

    /** The mixin config files named under "mixins" (a name, or an object with a "config" name). */
    public static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        JsonElement mixins = readModJson().get("mixins");
        if (mixins != null) {
            for (JsonElement entry : mixins.getAsJsonArray()) {
                // "environment" is ignored; Fabric applies such a config only on that side.
                configs.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
            }
        }
        return configs;
    }

    static JsonObject readModJson() {
        // Only the first fabric.mod.json found is read; Fabric Loader reads each mod's.
        try (InputStream in = loader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) {
                throw new IllegalStateException("No fabric.mod.json on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
    }

    private static <T> void runEntrypoints(String key, Class<T> type, Consumer<T> call) {
        JsonObject entrypoints = readModJson().getAsJsonObject("entrypoints");
        if (entrypoints == null || !entrypoints.has(key)) {
            return;
        }
        for (JsonElement entry : entrypoints.getAsJsonArray(key)) {
            // Fabric also accepts Class::member values; here each must name a class with a
            // no-argument constructor.
            String className = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
            if (!called.add(key + ":" + className)) {
                continue;
            }
            T instance;
            try {
                instance = type.cast(Class.forName(className, true, loader()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entry point " + className + " (" + key + ")", e);
            }
            call.accept(instance);
        }
    }

    private static ClassLoader loader() {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        return context != null ? context : FabricLoaderStub.class.getClassLoader();
    }
}
