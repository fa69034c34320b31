// Stand-in for Minecraft's PlayerEntity (a living entity with a name and abilities).
package net.minecraft;

import java.util.UUID;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1657 extends class_1309 {
    private static final class_1299<class_1657> TYPE = new class_1299<>(null, class_1311.field_6294,
            new class_4048(0.6F, 1.8F, 1.62F, false), class_2960.method_60655("minecraft", "player"));

    static {
        // A player's bare hand hits for 1.
        FabricDefaultAttributeRegistry.register(TYPE, createLivingAttributes().method_26868(class_5134.field_23721, 1.0).method_26866());
    }

    private final String name;
    private final class_1656 abilities = new class_1656();

    protected class_1657(class_1937 world, String name, UUID uuid) {
        super(TYPE, world);
        this.name = name;
        setUuid(uuid);
    }

    /** After the living tick, on the server, each stack in an equipment slot is told that it is held there. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() instanceof class_3218 world && !method_31481()) {
            // Only equipment slots are told; Minecraft's player also ticks the stacks in its main
            // inventory, with no slot.
            for (class_1304 slot : class_1304.values()) {
                class_1799 stack = method_6118(slot);
                if (!stack.method_7960()) {
                    stack.method_7909().method_7888(stack, world, this, slot);
                }
            }
        }
    }

    /** The stack goes into the empty main hand (the stand-in's player has no other inventory), else it is dropped. */
    @Override
    public void method_64399(class_1799 stack) {
        if (method_6047().method_7960()) {
            method_6122(class_1268.field_5808, stack);
        } else {
            super.method_64399(stack);
        }
    }

    public class_1656 method_31549() {
        return abilities;
    }

    /** Tells the other side of the connection about changed abilities; a player without one has nobody to tell. */
    public void method_7355() {
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    @Override
    public String method_5820() {
        return name;
    }

    @Override
    public boolean method_31747() {
        return true;
    }
}
