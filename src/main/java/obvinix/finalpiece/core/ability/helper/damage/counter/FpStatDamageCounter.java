package obvinix.finalpiece.core.ability.helper.damage.counter;

import obvinix.finalpiece.core.ability.helper.damage.DamageCounter;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.util.FpStat;

/**
 * Damage scales with one of FpData stats.
 * As an option, Haki stat can be added to scaling stat before multiplying.
 */
public class FpStatDamageCounter implements DamageCounter {
    private final FpStat stat;
    private final float multiplier;

    public FpStatDamageCounter(FpStat stat, float multiplier) {
        this.stat = stat;
        this.multiplier = multiplier;
    }

    @Override
    public float countDamage(FpData data, boolean busoshoku) {
        int value = data.getStat(stat);
        // Haki is added at most once, so a HAKI-based counter ignores busoshoku. With stat 10,
        // Haki 5 and multiplier 1.5, a covered hit gives 22.5.
        if (stat != FpStat.HAKI && busoshoku) { value += data.getStat(FpStat.HAKI); }
        return value * multiplier;
    }
}
