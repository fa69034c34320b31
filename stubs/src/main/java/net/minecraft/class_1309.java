// Stand-in for Minecraft's LivingEntity (attributes, health, damage and death, status effects, equipment and hand swing).
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
    private static final class_5132 LIVING_ATTRIBUTES = createLivingAttributes().method_26866();
    /**
     * Fixed at 6 in this stub; in Minecraft, Haste shortens the swing and Mining Fatigue lengthens
     * it.
     */
    private static final int HAND_SWING_DURATION = 6;
    /** Ticks after a hit during which only a harder hit hurts, and then only by the difference. */
    private static final int DAMAGE_COOLDOWN = 20;
    /** Ticks an attacker is remembered after its last hit. */
    private static final int ATTACKER_MEMORY = 100;

    private final Map<class_6880<class_1320>, class_1324> attributes;
    private final Map<class_6880<class_1291>, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private class_1799 offHandStack = class_1799.field_8037;
    private float health;
    private boolean dead;
    private class_1309 attacker;
    private int lastAttackedTime;
    private int timeUntilRegen;
    private float lastDamageTaken;
    private boolean handSwinging;
    private int handSwingTicks;
    private float handSwingProgress;
    private float lastHandSwingProgress;
    private class_1268 activeHand;
    private class_1799 activeItemStack = class_1799.field_8037;
    private int itemUseTimeLeft;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = FabricDefaultAttributeRegistry.getDefaultAttributes(type);
        this.attributes = (defaults != null ? defaults : LIVING_ATTRIBUTES).createInstances();
        this.health = method_6063();
    }

    /** Hook: the attributes every living entity has, at their default values. */
    public static class_5132.class_5133 createLivingAttributes() {
        return new class_5132.class_5133()
                .add(class_5134.field_23716)
                .add(class_5134.field_23719)
                .add(class_5134.field_23728)
                .add(class_5134.field_51578);
    }

    /** On the server it travels after moving and its status effects tick; then health is kept within the maximum. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (timeUntilRegen > 0) {
            timeUntilRegen--;
        }
        if (attacker != null && (!attacker.method_5805() || field_6012 - lastAttackedTime > ATTACKER_MEMORY)) {
            attacker = null;
        }
        if (method_37908() instanceof class_3218 serverWorld) {
            travel();
            tickStatusEffects(serverWorld);
            tickActiveItemStack();
        }
        if (health > method_6063()) {
            health = method_6063();
        }
    }

    /**
     * After moving, the game's travel in its plainest form: in water the speed is damped by 0.8 and
     * loses 0.02; elsewhere the vertical speed loses 0.08 and is damped by 0.98, the horizontal by
     * 0.91 in the air and 0.6 x 0.91 on the ground. A flying player loses nothing to gravity.
     */
    private void travel() {
        class_243 velocity = method_18798();
        double gravity = this instanceof class_1657 player && player.method_31549().field_7479 ? 0.0 : 0.08;
        if (method_5721()) {
            method_18799(new class_243(velocity.field_1352 * 0.8, velocity.field_1351 * 0.8 - gravity / 4, velocity.field_1350 * 0.8));
        } else {
            double friction = method_24828() ? 0.6 * 0.91 : 0.91;
            method_18799(new class_243(velocity.field_1352 * friction, (velocity.field_1351 - gravity) * 0.98, velocity.field_1350 * friction));
        }
    }

    private void tickStatusEffects(class_3218 world) {
        for (class_1293 effect : new ArrayList<>(activeStatusEffects.values())) {
            class_6880<class_1291> type = effect.getEffectType();
            if (activeStatusEffects.get(type) != effect) {
                continue;
            }
            int amplifier = effect.method_5578();
            boolean active = effect.update(world, this);
            if (activeStatusEffects.get(type) == effect) {
                if (!active) {
                    method_6016(type);
                } else if (effect.method_5578() != amplifier) {
                    type.comp_349().applyModifiers(this, effect.method_5578());
                }
            }
            if (method_31481()) {
                return;
            }
        }
    }

    /** Writes the entity's data, its health, each attribute's base value and persistent modifiers, and its equipment by slot. */
    @Override
    public void method_5647(class_11372 view) {
        super.method_5647(view);
        class_2487 saved = new class_2487();
        attributes.forEach((attribute, instance) -> saved.method_10566(attribute.getKey().orElseThrow().getValue().toString(), instance.toNbt()));
        view.nbt.method_10566("attributes", saved);
        view.nbt.method_10582("Health", Float.toString(health));
        class_2487 items = new class_2487();
        equipment.forEach((slot, stack) -> items.method_10566(slot.name(), stack.toNbt()));
        items.method_10566("offhand", offHandStack.toNbt());
        view.nbt.method_10566("equipment", items);
    }

    /** Reads back what {@link #method_5647} wrote: the attributes first, so the health fits the maximum they give; then the equipment. */
    @Override
    public void method_5651(class_11368 view) {
        super.method_5651(view);
        class_2487 saved = view.nbt.method_68568("attributes");
        attributes.forEach((attribute, instance) -> saved.method_10562(attribute.getKey().orElseThrow().getValue().toString()).ifPresent(instance::readNbt));
        method_6033(Float.parseFloat(view.nbt.method_68564("Health", Float.toString(health))));
        class_2487 items = view.nbt.method_68568("equipment");
        for (class_1304 slot : class_1304.values()) {
            items.method_10562(slot.name()).ifPresent(stack -> equipment.put(slot, class_1799.fromNbt(stack)));
        }
        items.method_10562("offhand").ifPresent(stack -> offHandStack = class_1799.fromNbt(stack));
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    /** Hook: the attribute's value; the entity must have the attribute. */
    public double getAttributeValue(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.comp_349() + " on " + this);
        }
        return instance.getValue();
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return (float) getAttributeValue(class_5134.field_23716);
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && health > 0.0F;
    }

    /**
     * Damage: Fabric's ALLOW_DAMAGE is asked first (false cancels). Within the cooldown after a
     * hit only a harder hit hurts, by the difference, unless the type bypasses the cooldown. A
     * living attacker is remembered; at no health the entity dies.
     */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (method_31481() || dead || health <= 0.0F) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        // The amount is dealt as given here. Minecraft first lowers it by armor, enchantments and
        // resistance and applies knockback.
        float dealt = amount;
        if (timeUntilRegen > DAMAGE_COOLDOWN / 2 && !source.method_48789(class_8103.field_42969)) {
            if (amount <= lastDamageTaken) {
                return false;
            }
            dealt = amount - lastDamageTaken;
        } else {
            timeUntilRegen = DAMAGE_COOLDOWN;
        }
        lastDamageTaken = amount;
        if (source.method_5529() instanceof class_1309 livingAttacker && livingAttacker != this) {
            method_6015(livingAttacker);
        }
        method_6033(health - dealt);
        if (health <= 0.0F) {
            onDeath(source);
        }
        return true;
    }

    /** A fall of more than 3 blocks hurts on landing, by the blocks past 3 (rounded up), as fall damage. */
    @Override
    void onLanding(double fallDistance) {
        // The safe distance is fixed at 3 in this stub. In Minecraft it comes from the safe fall
        // distance attribute, and the damage is scaled by the fall damage multiplier.
        int damage = (int) Math.ceil(fallDistance - 3);
        if (damage > 0 && method_37908() instanceof class_3218 world) {
            method_64397(world, new class_1282(world.method_30349().method_66874(class_8111.field_42345)), damage);
        }
    }

    /** Fires Fabric's AFTER_DEATH, then removes the entity. */
    private void onDeath(class_1282 source) {
        dead = true;
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        // This stub removes the entity at once. In Minecraft a dead living entity stays for its
        // death animation and is removed about 20 ticks later.
        method_31472();
    }

    /** Killing is damage of the generic kill type that no health can survive. */
    @Override
    public void method_5768(class_3218 world) {
        method_64397(world, new class_1282(world.method_30349().method_66874(class_8111.field_44869)), Float.MAX_VALUE);
    }

    public void method_6015(class_1309 attacker) {
        this.attacker = attacker;
        this.lastAttackedTime = field_6012;
    }

    /** The entity that hit this one last, for up to 100 ticks. */
    public class_1309 method_49107() {
        return attacker;
    }

    /** Hook: the age at which the attacker was last set. */
    public int getLastAttackedTime() {
        return lastAttackedTime;
    }

    public boolean method_18395(class_1309 target) {
        return target.method_5805();
    }

    /** Whether nothing that blocks movement lies between the eyes of both, within 128 blocks. */
    public boolean method_6057(class_1297 entity) {
        if (entity.method_37908() != method_37908()) {
            return false;
        }
        class_243 from = method_33571();
        class_243 to = entity.method_33571();
        if (from.method_1022(to) > 128.0) {
            return false;
        }
        return method_37908().raycastBlocks(from, to).method_17783() == class_239.class_240.field_1333;
    }

    public Map<class_6880<class_1291>, class_1293> method_6088() {
        return activeStatusEffects;
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return activeStatusEffects.get(effect);
    }

    /** Adds the effect, or merges it into the one already there; true when anything changed. */
    public boolean method_6092(class_1293 effect) {
        class_6880<class_1291> type = effect.getEffectType();
        class_1293 existing = activeStatusEffects.get(type);
        if (existing == null) {
            activeStatusEffects.put(type, effect);
            type.comp_349().applyModifiers(this, effect.method_5578());
            return true;
        }
        if (existing.upgrade(effect)) {
            type.comp_349().applyModifiers(this, existing.method_5578());
            return true;
        }
        return false;
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        if (activeStatusEffects.remove(effect) == null) {
            return false;
        }
        effect.comp_349().removeModifiers(this);
        return true;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6118(class_1304.field_6173) : offHandStack;
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            method_5673(class_1304.field_6173, stack);
        } else {
            offHandStack = stack;
        }
    }

    /** Starts using the stack in the hand over its use time (eating, drinking). */
    public void setCurrentHand(class_1268 hand) {
        activeHand = hand;
        activeItemStack = method_5998(hand);
        itemUseTimeLeft = activeItemStack.method_7909().getMaxUseTime(activeItemStack);
    }

    /** The use stops when the stack leaves the hand; when its time is over the item finishes and what it leaves is held. */
    private void tickActiveItemStack() {
        if (activeItemStack.method_7960()) {
            return;
        }
        if (method_5998(activeHand) != activeItemStack) {
            activeItemStack = class_1799.field_8037;
        } else if (--itemUseTimeLeft <= 0) {
            class_1799 stack = activeItemStack;
            activeItemStack = class_1799.field_8037;
            method_6122(activeHand, stack.method_7909().method_7861(stack, method_37908(), this));
        }
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    /** Drops the stack as an item at the entity (players put it in their inventory instead). */
    public void method_64399(class_1799 stack) {
        if (stack.method_7960() || method_37908().field_9236) {
            return;
        }
        method_37908().addEntity(new class_1542(method_37908(), method_23317(), method_33571().field_1351 - 0.3, method_23321(), stack));
    }

    /**
     * Starts a swing of the hand (restarting one that is more than half done); fromServerPlayer
     * asks that a player also sees its own swing, which the stand-in's shared state covers.
     */
    public void method_23667(class_1268 hand, boolean fromServerPlayer) {
        if (!handSwinging || handSwingTicks >= HAND_SWING_DURATION / 2 || handSwingTicks < 0) {
            handSwingTicks = -1;
            handSwinging = true;
        }
    }

    /** Advances the swing by one tick. */
    public void method_6119() {
        lastHandSwingProgress = handSwingProgress;
        if (handSwinging) {
            handSwingTicks++;
            if (handSwingTicks >= HAND_SWING_DURATION) {
                handSwingTicks = 0;
                handSwinging = false;
            }
        } else {
            handSwingTicks = 0;
        }
        handSwingProgress = (float) handSwingTicks / HAND_SWING_DURATION;
    }

    /** How far the swing is, from 0 to 1, between the last tick and this one. */
    public float method_6055(float tickProgress) {
        float delta = handSwingProgress - lastHandSwingProgress;
        if (delta < 0.0F) {
            delta++;
        }
        return lastHandSwingProgress + delta * tickProgress;
    }
}
