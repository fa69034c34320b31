// Stand-in for Fabric API's sprite provider of a particle type (its sprite ids, read from assets/<ns>/particles/<path>.json).
package net.fabricmc.fabric.impl.client.particle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_5819;

public final class ParticleSprites implements class_4002 {
    private final List<class_2960> sprites;

    private ParticleSprites(List<class_2960> sprites) {
        this.sprites = sprites;
    }

    /**
     * The sprites listed under "textures" in the particle's description; a particle without one
     * has a single sprite named like the particle.
     */
    public static ParticleSprites of(class_2960 particleId) {
        String namespace = particleId.getNamespace();
        String resource = "/assets/" + namespace + "/particles/" + particleId.getPath() + ".json";
        List<class_2960> sprites = new ArrayList<>();
        try (InputStream in = ParticleSprites.class.getResourceAsStream(resource)) {
            if (in != null) {
                JsonElement json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (JsonElement texture : json.getAsJsonObject().getAsJsonArray("textures")) {
                    String name = texture.getAsString();
                    sprites.add(name.contains(":") ? class_2960.method_60654(name) : class_2960.method_60655(namespace, name));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (sprites.isEmpty()) {
            sprites.add(particleId);
        }
        return new ParticleSprites(List.copyOf(sprites));
    }

    @Override
    public class_2960 getSprite(int age, int maxAge) {
        // Unlike Minecraft's own simple sprite provider, which picks age * (size - 1) / maxAge and
        // throws when maxAge is zero, this picks age * size / maxAge capped at the last sprite:
        // with 4 sprites at age 5 of 10 it gives index 2, not 1.
        int index = maxAge <= 0 ? 0 : Math.min(sprites.size() - 1, age * sprites.size() / maxAge);
        return sprites.get(Math.max(0, index));
    }

    @Override
    public class_2960 getSprite(class_5819 random) {
        return sprites.get(random.method_39332(0, sprites.size() - 1));
    }
}
