package obvinix.finalpiece.core.cooldown;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple implementation for {@link Cooldowns}<br>
 * Don't forget to call {@link #tick()}
 */
public class SimpleCooldowns implements Cooldowns {
	/**
	 * Local, unsynced cooldowns; the owner must call tick itself.
	 */
	private final Map<String, Integer> map = new HashMap<>();
	private boolean bypassing;

	@Override
	public Map<String, Integer> getMap() {
		return map;
	}

	@Override
	public boolean isBypassing() {
		return bypassing;
	}

	@Override
	public void setBypassing(boolean val) {
		bypassing = val;
	}

}
