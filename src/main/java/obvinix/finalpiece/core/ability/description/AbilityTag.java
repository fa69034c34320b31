/*
 * Groups the nested enums whose constants an AbilityDescription reports; a description holds a
 * single HoldBehaviour and a single Type, and a set of values from each of the other four enums.
 */
package obvinix.finalpiece.core.ability.description;

public class AbilityTag {
    public enum PowerUp {
        BUSOSHOKU_COVERING
    }

    public enum Usage {
        PUNCH,
        PROJECTILE,
        AIM
    }

    public enum WorldModification {
        REPLACE_BLOCKS,
        EXPLOSION
    }

    public enum HoldBehaviour {
        NONE,
        DISABLES,
        REQUIRED,
        REQUIRED_THEN_DISABLES,
        REQUIRED_THEN_STARTS,
        STARTS_WHEN_NOT_HOLDING
    }

    public enum Condition {
        NEEDS_EMPTY_HAND,
        NEEDS_SWORD,
        OTHER_ABILITY,
        IS_ON_GROUND
    }

    public enum Type {
        TRANSFORMATION,
        FLY
    }
}
