// Stand-in for Fabric API's FabricTagProvider (tag providers whose builders add registry keys or values by id).
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2474;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;

public abstract class FabricTagProvider<T> extends class_2474<T> {
    protected FabricTagProvider(FabricDataOutput output, class_5321<? extends class_2378<T>> registryKey,
                                CompletableFuture<class_7225.class_7874> registriesFuture) {
        super(output.getPath(), registryKey, registriesFuture);
    }

    /** A builder for the tag that takes the keys of its values. */
    protected FabricTagBuilder<class_5321<T>> builder(class_6862<T> tag) {
        return new FabricTagBuilder<>(getTagValues(tag), key -> key.getValue().toString());
    }

    /** Item tags, built from the items themselves. */
    public abstract static class ItemTagProvider extends FabricTagProvider<class_1792> {
        public ItemTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
            super(output, class_7924.field_41197, registriesFuture);
        }

        protected FabricTagBuilder<class_1792> valueLookupBuilder(class_6862<class_1792> tag) {
            return new FabricTagBuilder<>(getTagValues(tag), item -> class_7923.field_41178.method_10221(item).toString());
        }
    }

    /** Adds values to one tag as ids; a value already in the tag is not added again. */
    public static final class FabricTagBuilder<E> {
        private final List<String> values;
        private final Function<E, String> idOf;

        FabricTagBuilder(List<String> values, Function<E, String> idOf) {
            this.values = values;
            this.idOf = idOf;
        }

        @SafeVarargs
        public final FabricTagBuilder<E> method_71558(E... elements) {
            for (E element : elements) {
                String id = idOf.apply(element);
                if (!values.contains(id)) {
                    values.add(id);
                }
            }
            return this;
        }
    }
}
