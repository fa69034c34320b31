// Stand-in for Minecraft's TagKey (a named set of registry ids, read from data/<namespace>/tags/<registry>/<path>.json on the classpath).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
    private static final Map<class_6862<?>, Set<class_2960>> LOADED = new ConcurrentHashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    /** True when the tag lists the id, directly or through a tag it includes. */
    public boolean contains(class_2960 valueId) {
        return ids().contains(valueId);
    }

    /** Every id the tag lists, with included tags expanded; empty for a tag that no file defines. */
    public Set<class_2960> ids() {
        // Minecraft's TagKey only names a tag, and its ids come from data packs bound to the
        // registry, which can be reloaded; this stub reads the files from the classpath once per
        // key and keeps the result.
        Set<class_2960> ids = LOADED.get(this);
        if (ids == null) {
            ids = Collections.unmodifiableSet(load(new HashSet<>()));
            LOADED.put(this, ids);
        }
        return ids;
    }

    /** The tag's file: tags/<registry path>/<tag path>.json in the tag's namespace. */
    public String path() {
        return "data/" + id.getNamespace() + "/tags/" + registry.getValue().getPath() + "/" + id.getPath() + ".json";
    }

    private Set<class_2960> load(Set<class_6862<?>> visiting) {
        Set<class_2960> ids = new LinkedHashSet<>();
        if (!visiting.add(this)) {
            return ids;
        }
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Enumeration<URL> files = (loader != null ? loader : class_6862.class.getClassLoader()).getResources(path());
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) {
                        ids.clear();
                    }
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        // The object form's "required" field is not read in this stub.
                        String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        if (entry.startsWith("#")) {
                            ids.addAll(new class_6862<>(registry, class_2960.method_60654(entry.substring(1))).load(visiting));
                        } else {
                            ids.add(class_2960.method_60654(entry));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read tag " + path(), e);
        }
        return ids;
    }
}
