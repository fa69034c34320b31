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
        class_2487 root = readFile(fileOf(type.id()));
        return root == null ? null : type.codec().decode(root.get("data"));
    }

    /** The compound saved in the file, or null when there is no file. */
    static class_2487 readFile(Path file) {
        if (!Files.exists(file)) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(file)))) {
            return (class_2487) class_2520.read(in);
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
        writeFile(fileOf(loaded.type().id()), root);
    }

    /** Writes the compound into the file, making its folder first. */
    static void writeFile(Path file, class_2487 root) {
        try {
            Files.createDirectories(file.getParent());
            // Uncompressed, in this stub's own binary form; Minecraft writes gzip-compressed NBT.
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
