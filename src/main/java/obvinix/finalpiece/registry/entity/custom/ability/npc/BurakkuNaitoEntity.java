/*
 * Defines an owned NPC that copies a halved version of its owner's combat data, uses the owner's
 * skin and never targets its owner. The owner is held as a lazy entity reference in the synced
 * data tracker, and each owner lookup resolves it against the current world. setOwner stores the
 * reference, rebuilds fpData from the owner, refreshes combat info and health, then fills health
 * to the new maximum. Hits that land release cobweb particles, and killing it gives no Fp XP.
 */
package obvinix.finalpiece.registry.entity.custom.ability.npc;

import java.util.Optional;

import net.minecraft.class_10583;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5617;
import net.minecraft.class_8046;

import org.jetbrains.annotations.Nullable;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.helper.Emitter;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.core.entity.npc.NpcModel;
import obvinix.finalpiece.core.entity.npc.NpcRenderState;
import obvinix.finalpiece.core.entity.npc.NpcRenderer;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.util.FpStat;
import obvinix.finalpiece.registry.particle.FpParticles;

public class BurakkuNaitoEntity extends NpcEntity implements class_8046 {
    /**
     * Kept in the data tracker so the owner reference is synced between server and client; an
     * empty Optional means there is no owner.
     */
    protected static final class_2940<Optional<class_10583<class_1309>>> OWNER_UUID = class_2945.method_12791(BurakkuNaitoEntity.class, class_2943.field_55584);

    public BurakkuNaitoEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Registers the default of no owner, since each tracked entry has to be registered before
        // it can be read or set.
        builder.method_56912(OWNER_UUID, Optional.empty());
    }

    @Override
    public boolean method_18395(class_1309 target) {
        // Excludes the owner by identity. If the owner can't be resolved, the comparison is
        // against null and only the base check applies.
        return target != this.method_24921() && super.method_18395(target);
    }

    @Override
    protected boolean shouldAttack(class_1309 target, class_3218 serverWorld) {
        // Widens the base rule: a target that is an FpCombatInfo is also attacked when
        // Abilities.canAttack allows it for the owner, even if the base check refuses.
        return super.shouldAttack(target, serverWorld) || (target instanceof FpCombatInfo && Abilities.canAttack(this.method_24921(), target));
    }

    @Override
    public void writeSpawnFpData() {
        class_1297 owner = this.method_24921();
        // With no resolvable owner, nothing is copied and any existing fpData is left unchanged.
        if (owner == null) return;
        this.fpData = new FpData();
        FpData starterData = Abilities.combatInfo(owner).getFpData();
        this.fpData.setDevilFruit(starterData.getDevilFruit());
        this.fpData.setFaction(starterData.getFaction());
        // Level, XP and the four stats are halved from the owner's values; for example, an owner
        // HEALTH stat of 10 gives 5. Devil fruit and faction are copied as they are, and all of
        // the owner's containers are added.
        this.fpData.setLevel(starterData.getLevel() / 2);
        this.fpData.setXp(starterData.getXp() / 2);
        this.fpData.setStat(FpStat.HEALTH, starterData.getStat(FpStat.HEALTH) / 2);
        this.fpData.setStat(FpStat.DEVIL_FRUIT, starterData.getStat(FpStat.DEVIL_FRUIT) / 2);
        this.fpData.setStat(FpStat.MELEE, starterData.getStat(FpStat.MELEE) / 2);
        this.fpData.setStat(FpStat.HAKI, starterData.getStat(FpStat.HAKI) / 2);
        this.fpData.getContainers().addAll(starterData.getContainers());
    }

    public boolean method_31746() {
        return false;
    }

    @Override
    public class_2960 getSkinTexture() {
        class_1297 owner = this.method_24921();
        if (owner instanceof FpCombatInfo combatInfo) {
            return combatInfo.getSkinTexture();
        }
        return FinalPiece.id("placeholder");
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        boolean damage = super.method_64397(world, source, amount);
        // Burst of cobweb particles whenever the hit lands
        if (damage) {
            // Emits three cobweb particles at the entity's middle, but only when the base damage
            // call reports success.
            Emitter.of(world).setDelta(this).setCount(3).setEffect(FpParticles.COBWEB).emit(Abilities.middle(this));
        }
        return damage;
    }

    @Override
    public class_2960 createSkinTexture() {
        return null;
    }

    @Override
    public int getFpXpReward() {
        return 0;
    }

    @Override
    public @Nullable class_1297 method_24921() {
        // Resolved on every call. Returns null when no owner is set or when the referenced living
        // entity can't be found in this world.
        return this.field_6011.method_12789(OWNER_UUID).map((reference) -> reference.method_66255(this.method_37908(), class_1309.class)).orElse(null);
    }

    public void setOwner(@Nullable class_1309 owner) {
        // The reference has to be stored first because writeSpawnFpData reads the owner back
        // through method_24921. Health is set last, after syncHealth, so the NPC starts at its new
        // maximum. With a null owner the tracker is cleared, but fpData is not rebuilt.
        this.field_6011.method_12778(OWNER_UUID, Optional.ofNullable(owner).map(class_10583::new));
        this.writeSpawnFpData();
        this.refreshCombatInfo();
        this.syncHealth();
        this.method_6033(this.method_6063());
    }

    public static class Renderer extends NpcRenderer<BurakkuNaitoEntity, NpcRenderState> {
        public Renderer(class_5617.class_5618 context) {
            super(context, new NpcModel<>(context, false));
        }

        @Override
        public NpcRenderState method_55269() {
            return new NpcRenderState();
        }
    }
}
