/*
 * Description whose fields are set once, created only through the nested Builder because the
 * constructor is private. The builder adds tag values to HashSets across repeated calls. It leaves
 * hold behaviour, type and maxUseTicks null unless they are set, and fills in fallback text from
 * the ability's id at build time. The built object keeps references to the builder's own sets, not
 * copies.
 */
package obvinix.finalpiece.core.ability.description;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2561;

import obvinix.finalpiece.core.ability.Ability;
import obvinix.finalpiece.core.ability.description.AbilityTag.Condition;
import obvinix.finalpiece.core.ability.description.AbilityTag.HoldBehaviour;
import obvinix.finalpiece.core.ability.description.AbilityTag.PowerUp;
import obvinix.finalpiece.core.ability.description.AbilityTag.Type;
import obvinix.finalpiece.core.ability.description.AbilityTag.Usage;
import obvinix.finalpiece.core.ability.description.AbilityTag.WorldModification;

public class SimpleAbilityDescription implements AbilityDescription {
    private final class_2561 text;
    private final HoldBehaviour holdBehaviour;
    private final Type type;
    private final Set<Usage> usages;
    private final Set<PowerUp> powerUps;
    private final Set<Condition> conditions;
    private final Set<WorldModification> worldModifications;
    private final Integer maxUseTicks;

    /**
     * The parameter order differs from the field order (usages comes before holdBehaviour), so the
     * positional arguments in build() must follow this signature.
     */
    private SimpleAbilityDescription(class_2561 text, Set<Usage> usages, HoldBehaviour holdBehaviour, Type type, Set<PowerUp> powerUps, Set<Condition> conditions, Set<WorldModification> worldModifications, Integer maxUseTicks) {
        this.text = text;
        this.usages = usages;
        this.holdBehaviour = holdBehaviour;
        this.type = type;
        this.powerUps = powerUps;
        this.conditions = conditions;
        this.worldModifications = worldModifications;
        this.maxUseTicks = maxUseTicks;
    }

    @Override
    public class_2561 getDescriptionText() {
        return text;
    }

    @Override
    public Set<Usage> getUsages() {
        return usages;
    }

    @Override
    public HoldBehaviour getHoldBehaviour() {
        return holdBehaviour;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public Set<PowerUp> getPowerUps() {
        return powerUps;
    }

    @Override
    public Set<Condition> getConditions() {
        return conditions;
    }

    @Override
    public Set<WorldModification> getWorldModifications() {
        return worldModifications;
    }

    @Override
    public Integer getMaxUseTicks() {
        return maxUseTicks;
    }

    /**
     * Keeps the ability only to derive fallback text in build(); every setter returns this for
     * chaining.
     */
    public static class Builder {
        private final Ability ability;
        private class_2561 text = null;
        private HoldBehaviour holdBehaviour = null;
        private Type type = null;
        /**
         * The sets start empty and are never replaced, so a description built without calling
         * usages() and the like reports empty sets, not null.
         */
        private final Set<Usage> usages = new HashSet<>();
        private final Set<PowerUp> powerUps = new HashSet<>();
        private final Set<Condition> conditions = new HashSet<>();
        private final Set<WorldModification> worldModifications = new HashSet<>();
        private Integer maxUseTicks = null;

        public Builder(Ability ability) {
            this.ability = ability;
        }

        public Builder text(class_2561 text) {
            this.text = text;
            return this;
        }

        public Builder holdBehaviour(HoldBehaviour holdBehaviour) {
            this.holdBehaviour = holdBehaviour;
            return this;
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Adds to earlier values rather than replacing them, and the HashSet drops duplicates:
         * usages(PUNCH) then usages(PUNCH, AIM) leaves {PUNCH, AIM}. A null element makes List.of
         * throw NullPointerException.
         */
        public Builder usages(Usage... values) {
            usages.addAll(List.of(values));
            return this;
        }

        public Builder powerUps(PowerUp... values) {
            powerUps.addAll(List.of(values));
            return this;
        }

        public Builder conditions(Condition... values) {
            conditions.addAll(List.of(values));
            return this;
        }

        public Builder worldModifications(WorldModification... values) {
            worldModifications.addAll(List.of(values));
            return this;
        }

        public Builder maxUseTicks(Integer maxUseTicks) {
            this.maxUseTicks = maxUseTicks;
            return this;
        }

        /**
         * These same set instances are handed to the description, so calling a set method after
         * build() also changes descriptions already built.
         */
        public SimpleAbilityDescription build() {
            // The fallback is stored back into the builder's field, so later build() calls reuse
            // it; it comes from ability.getId(), so a null ability fails here only when no text
            // was given.
            if (text == null) text = class_2561.method_48321(ability.getId().method_42093("ability_description"), "-----");
            return new SimpleAbilityDescription(text, usages, holdBehaviour, type, powerUps, conditions, worldModifications, maxUseTicks);
        }
    }
}
