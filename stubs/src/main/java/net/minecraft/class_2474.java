// Stand-in for Minecraft's TagProvider (collects tag values and writes data/<ns>/tags/<registry>/<path>.json).
package net.minecraft;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public abstract class class_2474<T> implements class_2405 {
    private final Path outputRoot;
    private final CompletableFuture<class_7225.class_7874> registries;
    private final Map<class_6862<T>, List<String>> tags = new LinkedHashMap<>();

    /** The tag keys name their registry themselves, so the registry key is not kept. */
    protected class_2474(Path outputRoot, class_5321<? extends class_2378<T>> registryRef, CompletableFuture<class_7225.class_7874> registries) {
        this.outputRoot = outputRoot;
        this.registries = registries;
    }

    protected abstract void method_10514(class_7225.class_7874 lookup);

    /** The value ids of the tag being built, in the order they were added. */
    protected List<String> getTagValues(class_6862<T> tag) {
        return tags.computeIfAbsent(tag, t -> new ArrayList<>());
    }

    @Override
    public void run() throws IOException {
        tags.clear();
        method_10514(registries.join());
        for (Map.Entry<class_6862<T>, List<String>> tag : tags.entrySet()) {
            JsonArray values = new JsonArray();
            tag.getValue().forEach(values::add);
            JsonObject json = new JsonObject();
            json.add("values", values);
            class_2405.writeJson(outputRoot.resolve(tag.getKey().path()), json);
        }
    }
}
