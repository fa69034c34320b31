// Stand-in for Minecraft's ProjectileEntity (an entity with an owner; subclasses move it and handle hits).
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 implements class_8046 {
    private UUID ownerUuid;
    private class_1297 owner;
    private boolean leftOwner;

    public class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    /** The owner while it is in a world, else the entity with the owner's UUID in this world, else null. */
    @Override
    public class_1297 method_24921() {
        if (owner != null && !owner.method_31481()) {
            return owner;
        }
        owner = ownerUuid == null ? null : method_37908().method_66347(ownerUuid);
        return owner;
    }

    /** Ages the projectile without moving it (subclasses move it themselves) and notes when it has left its owner's box. */
    @Override
    public void method_5773() {
        if (!leftOwner) {
            class_1297 current = method_24921();
            leftOwner = current == null || !current.method_5829().method_1014(1.0).intersects(method_5829());
        }
        baseTick();
    }

    /** Living things still in the world (projectiles, items and the like are passed through), but not the owner before the projectile has left it. */
    public boolean method_26958(class_1297 entity) {
        // Minecraft's projectile can also hit other entities that allow it, such as boats and end
        // crystals.
        return entity instanceof class_1309 && entity.method_5805() && (leftOwner || entity != method_24921());
    }

    public void method_24920(class_3965 hit) {
    }

    public void method_7454(class_3966 hit) {
    }
}
