/*
 * Lets an implementer both set and read a busoshoku-covered flag.
 */
package obvinix.finalpiece.core.entity;

public interface HakiCoverable {
    void setBusoshokuCovered(boolean value);

    boolean isBusoshokuCovered();
}
