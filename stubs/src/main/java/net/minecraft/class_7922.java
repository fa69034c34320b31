// Stand-in for Minecraft's DefaultedRegistry (a registry that answers unknown ids with a default entry).
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
    private final class_2960 defaultId;

    public class_7922(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        super(key);
        this.defaultId = defaultId;
    }

    /** The value's id, or the default id when it is not registered. */
    @Override
    public class_2960 method_10221(T value) {
        class_2960 id = super.method_10221(value);
        return id == null ? defaultId : id;
    }

    /** The value under the id, or the value under the default id. */
    @Override
    public T get(class_2960 id) {
        T value = super.get(id);
        return value == null ? super.get(defaultId) : value;
    }
}
