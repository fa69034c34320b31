// Stand-in for Minecraft's ItemStack (a count of one item, with its wear and its data components).
package net.minecraft;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799();

    private final class_1792 item;
    private final class_9323 components;
    private int count;
    private int damage;
    private class_9304 enchantments = class_9304.DEFAULT;

    private class_1799() {
        this.item = null;
        this.components = new class_9323();
    }

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this(item.asItem(), count, item.asItem().getComponents().copy());
    }

    private class_1799(class_1792 item, int count, class_9323 components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.AIR || count <= 0;
    }

    /** The item, or air for an empty stack. */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        class_2960 id = class_7923.field_41178.method_10221(method_7909());
        return id != null && tag.contains(id);
    }

    @Override
    public class_9323 method_57353() {
        return components;
    }

    /** Sets a component and returns its previous value; an empty stack keeps none. */
    public <T> T method_57379(class_9331<T> type, T value) {
        return this == field_8037 ? null : components.set(type, value);
    }

    public class_9304 method_58657() {
        return enchantments;
    }

    public void setEnchantments(class_9304 enchantments) {
        if (this != field_8037) {
            this.enchantments = enchantments;
        }
    }

    public int method_7919() {
        return damage;
    }

    public void method_7934(int amount) {
        setCount(count - amount);
    }

    /** Wears the stack by the amount; when it is worn out, one item breaks and the next starts unworn. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        int maxDamage = method_7909().getMaxDamage();
        if (amount <= 0 || maxDamage <= 0 || method_7960()) {
            return;
        }
        // Unlike Minecraft's ItemStack, Unbreaking and creative mode never spare wear here.
        damage += amount;
        if (damage >= maxDamage) {
            method_7934(1);
            // Minecraft keeps the full damage on the stack after a break; this stub starts the
            // next item unworn.
            damage = 0;
        }
    }

    public int getCount() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    /** A separate stack with the same item, count, wear and components. */
    public class_1799 copy() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count, components.copy());
        copy.damage = damage;
        copy.enchantments = enchantments;
        return copy;
    }

    /** The saved form: the item's id and the count. */
    class_2487 toNbt() {
        // Only id and count are saved; Minecraft's ItemStack also saves changed components.
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(method_7909()).toString());
        nbt.method_10569("count", getCount());
        return nbt;
    }

    /** A stack of the saved item and count (empty for an item no longer registered). */
    static class_1799 fromNbt(class_2487 nbt) {
        class_1792 item = class_7923.field_41178.get(class_2960.method_60654(nbt.method_68564("id", "minecraft:air")));
        class_1799 stack = new class_1799(item, nbt.method_68083("count", 1));
        return stack.method_7960() ? field_8037 : stack;
    }

    @Override
    public String toString() {
        return getCount() + " " + method_7909();
    }
}
