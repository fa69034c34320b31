// Stand-in for Minecraft's ItemGroup (a creative inventory tab: its name, icon and the stacks it lists).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;

    class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    public class_2561 getDisplayName() {
        return displayName;
    }

    /** The icon stack, made when asked. */
    public class_1799 getIcon() {
        // Made anew on every call; Minecraft's ItemGroup makes the icon once and keeps it.
        return iconSupplier.get();
    }

    /** The stacks the tab lists, collected now in the order the collector adds them. */
    public List<class_1799> getDisplayStacks(DisplayContext context) {
        // Collected anew on every call; Minecraft's ItemGroup lists the stacks from its last
        // update.
        List<class_1799> stacks = new ArrayList<>();
        entryCollector.accept(context, stacks::add);
        return Collections.unmodifiableList(stacks);
    }

    /** What the tab's contents may depend on. */
    public record DisplayContext(boolean hasPermissions) {
    }

    // Stand-in for Minecraft's ItemGroup.Builder (collects a tab's name, icon and entry collector).
    public static class class_7913 {
        private class_2561 displayName;
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_7914 entryCollector = (context, entries) -> {
        };

        public class_7913() {
        }

        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            this.iconSupplier = iconSupplier;
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            if (displayName == null) {
                throw new IllegalStateException("Item group has no display name");
            }
            return new class_1761(displayName, iconSupplier, entryCollector);
        }
    }

    // Stand-in for Minecraft's ItemGroup.EntryCollector (adds a tab's stacks).
    @FunctionalInterface
    public interface class_7914 {
        void accept(DisplayContext context, class_7704 entries);
    }

    // Stand-in for Minecraft's ItemGroup.Entries (where a collector puts a tab's stacks).
    @FunctionalInterface
    public interface class_7704 {
        void add(class_1799 stack);

        default void method_45421(class_1935 item) {
            add(new class_1799(item));
        }
    }
}
