/*
 * Holds a fixed, ordered list of abilities under one class_2960 id; List.of copies the varargs
 * into an unmodifiable list, so a null ability throws NullPointerException when the container is
 * constructed.
 */
package obvinix.finalpiece.core.ability.custom;

import java.util.List;

import net.minecraft.class_2960;

import obvinix.finalpiece.core.ability.Ability;
import obvinix.finalpiece.core.ability.AbilityContainer;

public class SimpleAbilityContainer implements AbilityContainer {
    private final class_2960 id;
    private final List<Ability> abilities;

    public SimpleAbilityContainer(class_2960 id, Ability... abilities) {
        this.id = id;
        this.abilities = List.of(abilities);
    }

    @Override
    public class_2960 getId() {
        return id;
    }

    @Override
    public List<Ability> getAbilities() {
        return abilities;
    }
}
