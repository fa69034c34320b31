// Stand-in for Minecraft's Item (an item type: its settings, default components and what using it does).
package net.minecraft;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.item.v1.EquipmentSlotProvider;

public class class_1792 implements class_1935 {
    private final class_5321<class_1792> registryKey;
    private final int maxCount;
    private final int maxDamage;
    private final class_1814 rarity;
    private final class_4174 food;
    private final float attackDamage;
    private final float attackSpeed;
    private final EquipmentSlotProvider equipmentSlot;
    private final class_9323 components;

    public class_1792(class_1793 settings) {
        if (settings.registryKey == null) {
            throw new NullPointerException("Item id not set");
        }
        this.registryKey = settings.registryKey;
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.rarity = settings.rarity;
        this.food = settings.food;
        this.attackDamage = settings.attackDamage;
        this.attackSpeed = settings.attackSpeed;
        this.equipmentSlot = settings.equipmentSlot;
        this.components = settings.components.copy();
    }

    @Override
    public class_1792 asItem() {
        return this;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public class_2561 method_63680() {
        return class_2561.method_43471(registryKey.getValue().method_42093("item"));
    }

    /** Starts eating or drinking a consumable item (accepted); other items do nothing on use. */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Minecraft's Item fails here for food the user cannot eat yet, and equips swappable gear
        // on use; this stub does neither.
        if (!user.method_5998(hand).method_57826(class_9334.field_53964)) {
            return class_1269.field_5811;
        }
        user.setCurrentHand(hand);
        return class_1269.field_52422;
    }

    /** Called when the holder uses the stack on a block face; plain items do nothing there. */
    public class_1269 useOnBlock(class_1657 user, class_1268 hand, class_2338 pos, class_2350 side) {
        return class_1269.field_5811;
    }

    /** Called when the use time is over: a consumable is consumed; the result is what stays in the hand. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        class_10124 consumable = stack.method_58694(class_9334.field_53964);
        return consumable != null ? consumable.method_62847(world, user, stack) : stack;
    }

    /** Called after the holder hits a target with this item; plain items do nothing. */
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
    }

    /** Called each tick for a stack in an entity's inventory (slot null when not in an equipment slot); plain items do nothing. */
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
    }

    /** Called when a dropped stack of this item is destroyed; plain items do nothing. */
    public void method_33261(class_1542 entity) {
    }

    /** Adds this item's own tooltip lines; plain items have none. */
    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
    }

    public int getMaxCount() {
        return maxCount;
    }

    /** The durability of one item; 0 for items that do not wear. */
    public int getMaxDamage() {
        return maxDamage;
    }

    public class_1814 getRarity() {
        return rarity;
    }

    /** The food eating gives, or null. */
    public class_4174 getFoodComponent() {
        return food;
    }

    /** How many ticks using the stack takes before {@link #method_7861} is called; 0 when it is not used over time. */
    public int getMaxUseTime(class_1799 stack) {
        class_10124 consumable = stack.method_58694(class_9334.field_53964);
        return consumable != null ? Math.round(consumable.consumeSeconds() * 20) : 0;
    }

    /** Attack damage of a weapon (the material's bonus included); 0 for other items. */
    public float getAttackDamage() {
        return attackDamage;
    }

    /** Attack speed change of a weapon; 0 for other items. */
    public float getAttackSpeed() {
        return attackSpeed;
    }

    /** The equipment slot the settings chose for the stack, or null when they chose none. */
    public class_1304 getEquipmentSlot(class_1309 entity, class_1799 stack) {
        return equipmentSlot != null ? equipmentSlot.getPreferredEquipmentSlot(entity, stack) : null;
    }

    /** The components every new stack of this item starts with. */
    public class_9323 getComponents() {
        return components;
    }

    @Override
    public String toString() {
        return registryKey.getValue().toString();
    }

    // Stand-in for Minecraft's Item.Settings (the properties chosen when an item is made).
    public static class class_1793 {
        class_5321<class_1792> registryKey;
        int maxCount = 64;
        int maxDamage;
        class_1814 rarity = class_1814.field_8906;
        class_4174 food;
        float attackDamage;
        float attackSpeed;
        EquipmentSlotProvider equipmentSlot;
        final class_9323 components = new class_9323();

        public class_1793() {
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        /** Makes the item food, eaten in 1.6 seconds. */
        public class_1793 method_19265(class_4174 food) {
            this.food = food;
            this.components.set(class_9334.field_53964, new class_10124(1.6F));
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.registryKey = key;
            return this;
        }

        /** Makes the item a sword of the material, with the given attack damage (plus the material's bonus) and attack speed. */
        public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
            this.attackDamage = attackDamage + material.attackDamageBonus();
            this.attackSpeed = attackSpeed;
            return tool(material);
        }

        public class_1793 equipmentSlot(EquipmentSlotProvider provider) {
            this.equipmentSlot = provider;
            return this;
        }

        /** A single, wearing tool of the material. */
        class_1793 tool(class_9886 material) {
            this.components.set(class_9334.field_50077, material);
            return maxDamage(material.durability());
        }

        /** A single item that wears out after the given damage. */
        class_1793 maxDamage(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }
    }

    // Stand-in for Minecraft's Item.TooltipContext (where a tooltip is being built; nothing the stand-in's items ask about).
    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {
        };
    }
}
