package obvinix.finalpiece.core.ability;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * A set of abilities which represents certain power source.
 */
public interface AbilityContainer {
    /**
     * @return A container's identifier.
     */
    class_2960 getId();

    /**
     * @return A container's abilities.
     */
    List<Ability> getAbilities();

    /**
     * @return A container's translation key.
     */
    default String getTranslationKey() {
        // Uses the "ability_container" prefix, so a container and an ability with the same id
        // still get distinct keys.
        return getId().method_42093("ability_container");
    }

    /**
     * @return A container's name component.
     */
    default class_2561 getName() {
        return class_2561.method_43471(getTranslationKey());
    }
}
