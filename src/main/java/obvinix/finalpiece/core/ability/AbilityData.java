package obvinix.finalpiece.core.ability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.damage.DamageDealer;

/**
 * Per-activation key/value store that an ability fills in onStart and reads back on later ticks.
 * Each {@link AbilityContext} holds its own, so two users of one ability never share values.
 */
public class AbilityData {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Stores the value under the key, replacing any value stored before.
     */
    public void set(String key, Object value) {
        values.put(key, value);
    }

    /**
     * Returns null when nothing is stored under the key. A value of another type throws
     * ClassCastException.
     */
    @Nullable
    public <T> T get(String key, Class<T> type) {
        return type.cast(values.get(key));
    }

    public boolean has(String key) {
        return values.containsKey(key);
    }

    /**
     * False when nothing is stored under the key.
     */
    public boolean getBool(String key) {
        Boolean value = get(key, Boolean.class);
        return value != null && value;
    }

    /**
     * Any stored number is accepted, so a float stored under the key is truncated. Zero when
     * nothing is stored.
     */
    public int getInt(String key) {
        Number value = get(key, Number.class);
        return value == null ? 0 : value.intValue();
    }

    /**
     * Any stored number is accepted, so an int stored under the key works too. Zero when nothing
     * is stored.
     */
    public float getFloat(String key) {
        Number value = get(key, Number.class);
        return value == null ? 0 : value.floatValue();
    }

    /**
     * Returns the stored list itself, so changes made to it are kept. When nothing is stored, an
     * empty list is stored and returned. The element type is not checked.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key, Class<T> type) {
        List<T> list = (List<T>) values.get(key);
        if (list == null) {
            list = new ArrayList<>();
            values.put(key, list);
        }
        return list;
    }

    /**
     * Returns the stored set itself, so changes made to it are kept. When nothing is stored, an
     * empty set is stored and returned.
     */
    @SuppressWarnings("unchecked")
    public <T> Set<T> getSet(String key) {
        Set<T> set = (Set<T>) values.get(key);
        if (set == null) {
            set = new HashSet<>();
            values.put(key, set);
        }
        return set;
    }

    @Nullable
    public Emitter getEmitter(String key) {
        return get(key, Emitter.class);
    }

    @Nullable
    public DamageDealer getDealer(String key) {
        return get(key, DamageDealer.class);
    }
}
