// Stand-in for Fabric API's FabricLanguageProvider (writes assets/<mod id>/lang/<code>.json from the translations added).
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;

import net.minecraft.class_1291;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2405;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;

public abstract class FabricLanguageProvider implements class_2405 {
    private final FabricDataOutput output;
    private final String languageCode;
    private final CompletableFuture<class_7225.class_7874> registryLookup;

    protected FabricLanguageProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registryLookup) {
        this(output, "en_us", registryLookup);
    }

    protected FabricLanguageProvider(FabricDataOutput output, String languageCode, CompletableFuture<class_7225.class_7874> registryLookup) {
        this.output = output;
        this.languageCode = languageCode;
        this.registryLookup = registryLookup;
    }

    public abstract void generateTranslations(class_7225.class_7874 registryLookup, TranslationBuilder translationBuilder);

    /** Keys are written sorted; adding a key twice fails the run. */
    @Override
    public void run() throws IOException {
        Map<String, String> entries = new TreeMap<>();
        // Fabric API's run takes a DataWriter and returns a future, but this stub blocks on the
        // lookup with join and writes the file before returning.
        generateTranslations(registryLookup.join(), (key, value) -> {
            if (entries.putIfAbsent(key, value) != null) {
                throw new IllegalStateException("Duplicate translation key " + key);
            }
        });
        JsonObject json = new JsonObject();
        entries.forEach(json::addProperty);
        class_2405.writeJson(output.getPath().resolve("assets/" + output.getModId() + "/lang/" + languageCode + ".json"), json);
    }

    @FunctionalInterface
    public interface TranslationBuilder {
        void add(String translationKey, String value);

        default void add(class_1792 item, String value) {
            add(class_7923.field_41178.method_10221(item).method_42093("item"), value);
        }

        default void add(class_1299<?> entityType, String value) {
            add(class_7923.field_41177.method_10221(entityType).method_42093("entity"), value);
        }

        default void add(class_1291 statusEffect, String value) {
            add(class_7923.field_41174.method_10221(statusEffect).method_42093("effect"), value);
        }
    }
}
