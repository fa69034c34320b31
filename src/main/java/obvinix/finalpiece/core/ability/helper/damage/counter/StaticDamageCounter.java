/*
 * Gives a fixed damage amount that ignores both the FpData and the busoshoku flag, so haki
 * covering never adds to it.
 */
package obvinix.finalpiece.core.ability.helper.damage.counter;

import obvinix.finalpiece.core.ability.helper.damage.DamageCounter;
import obvinix.finalpiece.data.FpData;

/**
 * Static amount of damage. Doesn't change.
 */
public class StaticDamageCounter implements DamageCounter {
    private final float amount;

    public StaticDamageCounter(float amount) {
        this.amount = amount;
    }

    @Override
    public float countDamage(FpData data, boolean busoshoku) {
        return amount;
    }
}
