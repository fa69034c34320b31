// Stand-in for Minecraft's PlayerEntity (a living entity with a name and abilities).
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private static final class_1299<class_1657> TYPE = new class_1299<>(null, class_1311.field_6294,
            new class_4048(0.6F, 1.8F, 1.62F, false), class_2960.method_60655("minecraft", "player"));

    private final String name;
    private final class_1656 abilities = new class_1656();

    protected class_1657(class_1937 world, String name, UUID uuid) {
        super(TYPE, world);
        this.name = name;
        setUuid(uuid);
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
