/*
 * Bundles who deals damage, which entity is shown as its source, a busoshoku flag and the counter
 * that sizes the hit, built through the static of factories and chained setters. The user is
 * fixed, while source and flag may change after creation; countDamage reads the user's FpData only
 * when it is called, so stats changed between building and dealing are picked up.
 */
package obvinix.finalpiece.core.ability.helper.damage;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.ability.haki.HakiManager;
import obvinix.finalpiece.core.ability.helper.damage.counter.FpStatDamageCounter;
import obvinix.finalpiece.core.ability.helper.damage.counter.StaticDamageCounter;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.HakiCoverable;
import obvinix.finalpiece.data.util.FpStat;

public class DamageCtx {
    /** Just a user, who dealt damage */
    private final class_1309 user;
    /** Entity, who should be a source of damage to be displayed to target */
    private class_1297 source;
    /** Was damage source covered by buso on hit */
    private boolean bypassLogia;

    private final DamageCounter counter;

    /**
     * The counter may be null, and countDamage then yields 0 without calling anything.
     */
    public static DamageCtx of(class_1309 user, @Nullable DamageCounter counter) {
        return new DamageCtx(user, counter);
    }

    /**
     * Creates new {@link DamageCtx} with specified user and {@link FpStat}
     */
    public static DamageCtx of(class_1309 user, FpStat stat, float multiplier) {
        return of(user, new FpStatDamageCounter(stat, multiplier));
    }

    public static DamageCtx of(class_1309 user, float amount) {
        return of(user, new StaticDamageCounter(amount));
    }

    private DamageCtx(class_1309 user, DamageCounter counter) {
        this.user = user;
        // Source defaults to the user, so a ctx built without setSource reports the user as both.
        this.source = user;

        this.counter = counter;
    }

    public DamageCtx setSource(class_1297 source) {
        this.source = source;
        return this;
    }

    public DamageCtx setBypassLogia(boolean bypassLogia) {
        this.bypassLogia = bypassLogia;
        return this;
    }

    /**
     * Call after setSource: the flag comes from the source when it is HakiCoverable and from the
     * user otherwise, and it overwrites any value given to setBypassLogia.
     */
    public DamageCtx checkHaki() {
        if (source instanceof HakiCoverable hakiCoverable) {
            this.bypassLogia = hakiCoverable.isBusoshokuCovered();
        } else {
            this.bypassLogia = HakiManager.isUsingBusoshokuCovering(user);
        }
        return this;
    }

    public class_1309 getUser() {
        return user;
    }

    public class_1297 getSource() {
        return source;
    }

    public DamageCounter getCounter() {
        return counter;
    }

    public boolean isBypassLogia() {
        return bypassLogia;
    }

    public float countDamage() {
        if (counter == null) return 0;
        return counter.countDamage(Abilities.combatInfo(user).getFpData(), bypassLogia);
    }
}
