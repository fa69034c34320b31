/*
 * Read-only view of an ability's description: its text, one hold behaviour and one type, sets of
 * tags, and a tick limit returned as an Integer that may be null.
 */
package obvinix.finalpiece.core.ability.description;

import java.util.Set;

import net.minecraft.class_2561;

public interface AbilityDescription {
    class_2561 getDescriptionText();
    AbilityTag.HoldBehaviour getHoldBehaviour();
    AbilityTag.Type getType();
    Set<AbilityTag.Usage> getUsages();
    Set<AbilityTag.PowerUp> getPowerUps();
    Set<AbilityTag.Condition> getConditions();
    Set<AbilityTag.WorldModification> getWorldModifications();
    Integer getMaxUseTicks();
}
