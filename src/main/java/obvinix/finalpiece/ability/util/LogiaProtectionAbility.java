/*
 * Passive ability that blocks incoming damage and spawns a particle burst each time a hit is
 * blocked. allowUserDamage lets damage through in three cases, checked in order: the source
 * carries the BYPASS_LOGIA tag, the source is an FpDamageSource flagged for busoshoku covering, or
 * the damage is a direct attack from an entity that HakiManager reports as using busoshoku
 * covering.
 */
package obvinix.finalpiece.ability.util;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2394;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import obvinix.finalpiece.ability.haki.HakiManager;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.helper.damage.FpDamageSource;
import obvinix.finalpiece.core.ability.type.PassiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.registry.tag.FpTags;

public class LogiaProtectionAbility extends PassiveAbility {
    private final class_2394 effect;
    private final int count;

    public LogiaProtectionAbility(class_2960 id, class_2394 effect, int count) {
        super(id);
        this.effect = effect;
        this.count = count;
    }

    public LogiaProtectionAbility(class_2960 id, class_2394 effect) {
        // The particle count defaults to 10.
        this(id, effect, 10);
    }

    @Override
    public boolean allowUserDamage(class_1309 user, class_1282 source, float amount) {
        if (source.method_48789(FpTags.BYPASS_LOGIA)) {
            return true;
        }
        if (source instanceof FpDamageSource fpSource && fpSource.isBusoshokuCovering()) {
            return true;
        }
        // Only direct attacks are checked here, so indirect damage from a covered attacker is
        // still blocked unless its source carries the flag above.
        if (Abilities.isDirectAttack(source) && source.method_5526() instanceof class_1309 attacker) {
            if (HakiManager.isUsingBusoshokuCovering(attacker)) {
                return true;
            }
        }
        // Particles are emitted only on the blocked path, so damage that gets through shows none.
        spawnParticles(user);
        return false;
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .text(class_2561.method_43471("ability_description.finalpiece.logia_protection"))
                .build();
    }

    @Override
    public String getTranslationKey() {
        return "ability.finalpiece.logia_protection";
    }

    public void spawnParticles(class_1309 user) {
        Emitter.of(user.method_37908()).setDelta(user).setPos(Abilities.middle(user)).setEffect(this.effect).setCount(this.count).emit();
    }
}
