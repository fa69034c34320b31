/*
 * Summons a BurakkuNaitoEntity owned by the user at start and keeps it in AbilityData under
 * "entity" for up to 600 ticks. Each tick ends the ability on a new press, at tick 600, when the
 * entity fails method_5805(), when method_5739 to the user exceeds 50, or when an NPC user leaves
 * combat. onStop calls method_31472 on the stored entity and sets a 900-tick cooldown. NPCs that
 * are themselves BurakkuNaitoEntity cannot use it, so a summon cannot summon another.
 */
package obvinix.finalpiece.ability.fruit.ito;

import net.minecraft.class_1309;

import org.jetbrains.annotations.NotNull;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.core.ability.AbilityContext;
import obvinix.finalpiece.core.ability.AbilityData;
import obvinix.finalpiece.core.ability.description.AbilityDescription;
import obvinix.finalpiece.core.ability.description.AbilityTag;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.util.Abilities;
import obvinix.finalpiece.core.entity.npc.NpcEntity;
import obvinix.finalpiece.registry.entity.FpEntities;
import obvinix.finalpiece.registry.entity.custom.ability.npc.BurakkuNaitoEntity;

public class BurakkuNaitoAbility extends ActiveAbility {
    public static final BurakkuNaitoAbility INSTANCE = new BurakkuNaitoAbility();

    protected BurakkuNaitoAbility() {
        super(FinalPiece.id("burakku_naito"));
    }

    @Override
    public boolean useLockSystem() {
        return false;
    }

    @Override
    public boolean canNpcUse(NpcEntity npc, @NotNull class_1309 target) {
        return !(npc instanceof BurakkuNaitoEntity);
    }

    @Override
    public void onStart(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Cleared so that holding seen in onTick means a fresh press, which ends the summon.
        ctx.setHolding(false);
        Abilities.swing(user);
        BurakkuNaitoEntity entity = Abilities.spawn(FpEntities.BURAKKU_NAITO, user.method_37908(), user.method_19538(), (naito) -> naito.setOwner(user));

        // A null spawn cancels at once and leaves "entity" unset, which the has check in onStop
        // relies on.
        if (entity != null) {
            data.set("entity", entity);
        } else {
            ctx.setCanceled(true);
        }
    }

    @Override
    public void onTick(class_1309 user, AbilityContext ctx, AbilityData data) {
        BurakkuNaitoEntity entity = data.get("entity", BurakkuNaitoEntity.class);
        // The 600 here matches maxUseTicks(600) in createDescription; changing one without the
        // other makes them disagree.
        if (ctx.isHolding() || ctx.getTick() == 600 || !entity.method_5805() ||
                entity.method_5739(user) > 50 ||
                (user instanceof NpcEntity npc && !npc.isInCombat())) {
            ctx.setCanceled(true);
        }
    }

    @Override
    public void onStop(class_1309 user, AbilityContext ctx, AbilityData data) {
        // Guards the failed-spawn case, where no entity was stored; the cooldown below applies
        // either way.
        if (data.has("entity")) {
            data.get("entity", BurakkuNaitoEntity.class).method_31472();
        }

        setCooldown(user, 900);
    }

    @Override
    public AbilityDescription createDescription() {
        return simpleDescription()
                .holdBehaviour(AbilityTag.HoldBehaviour.DISABLES)
                .maxUseTicks(600)
                .build();
    }
}
