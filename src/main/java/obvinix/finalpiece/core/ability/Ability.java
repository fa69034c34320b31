package obvinix.finalpiece.core.ability;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.SimpleAbilityDescription;

/**
 * An ability whose translation key, name and icon are all derived from its identifier.
 */
public interface Ability {
    /**
     * @return An ability's identifier.
     */
    class_2960 getId();

    /**
     * @return An ability description.
     */
    AbilityDescription createDescription();

    /**
     * @return A builder for a simple ability description.
     */
    default SimpleAbilityDescription.Builder simpleDescription() {
        // The builder is bound to this ability, so descriptions built through it belong to the
        // caller.
        return new SimpleAbilityDescription.Builder(this);
    }

    /**
     * @return An ability's translation key, where translation value
     *         represents the title of an ability.
     */
    default String getTranslationKey() {
        // Builds a key from the "ability" prefix and this identifier, so changing an id also
        // changes its translation key.
        return getId().method_42093("ability");
    }

    /**
     * @return An ability's name component.
     */
    default class_2561 getName() {
        return class_2561.method_43471(getTranslationKey());
    }

    /**
     * @return An ability's icon location.
     */
    default class_2960 getIconId() {
        // Places the icon under the "ability/" path prefix within the identifier's namespace.
        return getId().method_45138("ability/");
    }
}
