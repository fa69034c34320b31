/*
 * Lets an implementer report its integer reward through getFpXpReward.
 */
package obvinix.finalpiece.core.entity;

public interface IGiveReward {
    int getFpXpReward();
}
