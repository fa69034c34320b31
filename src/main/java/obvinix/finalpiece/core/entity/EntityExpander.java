/*
 * Declares one finalPiece$updatePose hook for implementing entities to supply.
 */
package obvinix.finalpiece.core.entity;

public interface EntityExpander {
    void finalPiece$updatePose();
}
