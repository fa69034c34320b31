package obvinix.finalpiece.core.ability;

/**
 * This class stores information about an ability for client-sync.
 */
public class ClientAbilityState {
    /**
     * Defaults to false until the server sends a state.
     */
    private boolean holding;

    public boolean isHolding() {
        return holding;
    }

    public void setHolding(boolean holding) {
        this.holding = holding;
    }
}
