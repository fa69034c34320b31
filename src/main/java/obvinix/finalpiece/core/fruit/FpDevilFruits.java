/*
 * Keeps the static id-to-fruit registry. registerDevilFruit rejects a duplicate id, stores the
 * fruit, hands it to FpAbilities.registerContainer and returns that same instance. getDevilFruit
 * returns null for an unknown id, and getDevilFruits returns a copy of all registered fruits.
 */
package obvinix.finalpiece.core.fruit;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;

import obvinix.finalpiece.core.ability.FpAbilities;

public class FpDevilFruits {
    private static final Map<class_2960, DevilFruit> registryMap = new HashMap<>();

    public static DevilFruit registerDevilFruit(DevilFruit fruit) {
        class_2960 id = fruit.getId();

        // The duplicate check throws before put and before FpAbilities.registerContainer, so a
        // rejected fruit is never recorded in either place.
        if (registryMap.containsKey(id)) {
            throw new IllegalStateException("Cannot register duplicate devil fruit: " + id);
        }

        registryMap.put(id, fruit);

        FpAbilities.registerContainer(fruit);

        return fruit;
    }

    public static DevilFruit getDevilFruit(class_2960 id) {
        return registryMap.get(id);
    }

    public static Set<DevilFruit> getDevilFruits() {
        // A new HashSet on each call, so callers can change it without touching the registry, and
        // its iteration order is not fixed.
        return new HashSet<>(registryMap.values());
    }
}
