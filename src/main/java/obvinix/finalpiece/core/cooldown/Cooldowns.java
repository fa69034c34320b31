/*
 * Stores ability cooldowns in the implementer's map as counts of remaining ticks, keyed by string.
 * While bypassing, set stores nothing and has reports false.
 */
package obvinix.finalpiece.core.cooldown;

import java.util.HashSet;
import java.util.Map;

/**
 * Implement ability cooldowns.<br>
 * <b>Always call {@link #tick()} when tick</b>
 */
public interface Cooldowns {
	Map<String, Integer> getMap();

	boolean isBypassing();

	void setBypassing(boolean val);

	/**
	 * For example, set(k, 3) becomes 2, then 1, then 0, and the entry is removed on the third
	 * tick.
	 */
	default void tick() {
		var map = getMap();
		map.replaceAll((k, v) -> --v);
		map.values().removeIf(v -> v <= 0);
	}

	default void set(String key, int duration) {
		if (isBypassing()) return;
		getMap().put(key, duration);
	}

	default void clear() {
		var map = getMap();
		// Goes through set, so overrides see each zero; the entries stay until the next tick
		// removes them.
		new HashSet<>(map.keySet()).forEach(s -> set(s, 0));
	}

	default int get(String s) {
		// Use only for keys in the map, because a missing key unboxes null and throws
		// NullPointerException.
		return getMap().get(s);
	}

	default boolean has(String s) {
		return !isBypassing() && getMap().containsKey(s);
	}
}
