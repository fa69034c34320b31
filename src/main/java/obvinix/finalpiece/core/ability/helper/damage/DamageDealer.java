package obvinix.finalpiece.core.ability.helper.damage;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_8103;
import net.minecraft.class_8110;
import net.minecraft.class_8111;

import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.data.util.FpStat;

/**
 * This class helps to deal damage to targets.
 */
public class DamageDealer {
    /**
     * A null ctx makes createDamageSource return null and deal return false.
     */
    @Nullable
    private final DamageCtx ctx;

    public static DamageDealer of(@Nullable DamageCtx ctx) {
        return new DamageDealer(ctx);
    }

    /**
     * Creates {@link DamageDealer} with provided user and provided stat with provided damage multiplier as a damage bonus.
     */
    public static DamageDealer of(class_1309 user, FpStat stat, float statMultiplier) {
        return new DamageDealer(DamageCtx.of(user, stat, statMultiplier));
    }

    /**
     * A set, so a target added twice is still hit once per deal() call.
     */
    private final Set<class_1309> targets = new HashSet<>();
    private class_5321<class_8110> damageType = class_8111.field_42348;
    /** Collection of targets, who should take no further damage from this instance */
    private Collection<class_1309> oneHitCollection = null;
    private boolean bypassArmor = false;
    /** Whether <code>#deal</code> should ignore damaged entities immunity */
    private boolean bypassCooldown = true;
    /** Whether <code>#deal</code> should cause no knockback */
    private boolean noKnockback = true;
    /**
     * Passed on to FpDamageSource; ServerAbilityManager then skips the attacker's
     * allowEntityDamage checks.
     */
    private boolean skipDamageCheck = false;

    private DamageDealer(DamageCtx ctx) {
        this.ctx = ctx;
    }

    /**
     * Adds targets to the list of DamageDealer's targets.
     */
    public DamageDealer addTarget(class_1309... targets) {
        this.targets.addAll(Arrays.asList(targets));
        return this;
    }

    public DamageDealer addTargets(Collection<? extends class_1309> targets) {
        this.targets.addAll(targets);
        return this;
    }

    public DamageDealer removeTarget(class_1309... targets) {
        Arrays.asList(targets).forEach(this.targets::remove);
        return this;
    }

    public DamageDealer removeTargets(Collection<? extends class_1309> targets) {
        this.targets.removeAll(targets);
        return this;
    }

    /**
     * Clears targets list and adds provided targets to it.
     */
    public DamageDealer setTarget(class_1309... targets) {
        clearTargets();
        return addTarget(targets);
    }

    public DamageDealer setTargets(Collection<? extends class_1309> targets) {
        clearTargets();
        return addTargets(targets);
    }

    public DamageDealer clearTargets() {
        this.targets.clear();
        return this;
    }

    public DamageDealer setDamageType(class_5321<class_8110> type) {
        this.damageType = type;
        return this;
    }

    public Collection<class_1309> getOneHitCollection() {
        return oneHitCollection;
    }

    public DamageDealer setOneHitCollection(Collection<class_1309> collection) {
        oneHitCollection = collection;
        return this;
    }

    public DamageDealer setBypassArmor(boolean bypass) {
        bypassArmor = bypass;
        return this;
    }

    /**
     * Whether <code>#deal</code> should ignore damaged entities immunity
     */
    public DamageDealer setBypassCooldown(boolean bypass) {
        this.bypassCooldown = bypass;
        return this;
    }

    /**
     * Whether <code>#deal</code> should cause no knockback
     */
    public DamageDealer setNoKnockback(boolean noKnockback) {
        this.noKnockback = noKnockback;
        return this;
    }

    public DamageDealer setSkipDamageCheck(boolean skip) {
        this.skipDamageCheck = skip;
        return this;
    }

    /**
     * Creates new {@link FpDamageSource} based on provided {@link DamageDealer} properties.
     */
    @Nullable
    public FpDamageSource createDamageSource(class_3218 world) {
        if (ctx == null) { return null; }
        // The shown source comes from ctx.getSource(), while the attacker is always ctx.getUser(),
        // so the two may differ.
        var source = new FpDamageSource(world.method_30349().method_66874(damageType), ctx.getSource(), ctx.getUser());
        // Each flag adds one tag to this source's own tag set. Flags left false add nothing.
        if (bypassCooldown) { source.getTags().add(class_8103.field_42969); }
        if (noKnockback) { source.getTags().add(class_8103.field_45065); }
        if (bypassArmor) { source.getTags().add(class_8103.field_42241); }
        source.setBusoshokuCovering(ctx.isBypassLogia());
        source.setBypassNextDamageCheck(skipDamageCheck);
        return source;
    }

    /**
     * Deals damage to provided {@link class_1309}.
     *
     * @return was damage dealt.
     */
    public boolean deal(class_1309 target) {
        // The target is recorded before the ctx check and before the damage call, so it stays
        // marked even if no damage is dealt or the hit is refused.
        if (oneHitCollection != null) {
            if (oneHitCollection.contains(target)) return false;
            oneHitCollection.add(target);
        }
        if (ctx == null || ctx.getCounter() == null) return false;
        var world = (class_3218) target.method_37908();
        var damageSource = createDamageSource(world);
        return target.method_64397(world, damageSource, ctx.countDamage());
    }

    /**
     * Uses <code>#deal(class_1309 target)</code> on all targets.
     */
    public void deal() {
        // Order follows HashSet iteration and is unspecified. The result of each single deal is
        // dropped.
        targets.forEach(this::deal);
    }
}
