// Stand-in for Minecraft's PersistentStateManager (saved world data in <world>/data/<id>.dat, read when first asked for).
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
    private final Path directory;
    private final Map<String, Loaded<?>> states = new LinkedHashMap<>();

    public class_26(Path directory) {
        this.directory = directory;
    }

    /** The state of this type: the one already loaded, else the one read from its file, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        Loaded<?> loaded = states.get(type.id());
        if (loaded == null) {
            T state = read(type);
            loaded = new Loaded<>(type, state == null ? type.constructor().get() : state);
            states.put(type.id(), loaded);
        }
        return (T) loaded.state();
    }

    private <T extends class_18> T read(class_10741<T> type) {
        Path file = fileOf(type.id());
        if (!Files.exists(file)) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(file)))) {
            class_2487 root = (class_2487) class_2520.read(in);
            return type.codec().decode(root.get("data"));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read saved data " + file, e);
        }
    }

    /** Writes every dirty state with its codec as {"data": ...} and marks it clean. */
    public void save() {
        for (Loaded<?> loaded : states.values()) {
            if (loaded.state().isDirty()) {
                write(loaded);
                loaded.state().setDirty(false);
            }
        }
    }

    private <T extends class_18> void write(Loaded<T> loaded) {
        class_2487 root = new class_2487();
        root.method_10566("data", class_11372.toNbt(loaded.type().codec().encode(loaded.state())));
        Path file = fileOf(loaded.type().id());
        try {
            Files.createDirectories(directory);
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(file)))) {
                class_2520.write(root, out);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot write saved data " + file, e);
        }
    }

    private Path fileOf(String id) {
        return directory.resolve(id + ".dat");
    }

    private record Loaded<T extends class_18>(class_10741<T> type, T state) {
    }
}
