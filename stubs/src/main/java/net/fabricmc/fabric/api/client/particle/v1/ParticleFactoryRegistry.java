// Stand-in for Fabric API's ParticleFactoryRegistry (keeps the client particle factory of each particle type).
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_4002;
import net.minecraft.class_707;
import net.minecraft.class_7923;

import net.fabricmc.fabric.impl.client.particle.ParticleSprites;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();

    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();

    private ParticleFactoryRegistry() {
    }

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * The factory is made at once, with the sprites of the type's registry id.
     */
    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        // Fabric API calls the factory later, from the game's particle manager.
        factories.put(type, factory.create(ParticleSprites.of(class_7923.field_41180.method_10221(type))));
    }

    /** The factory registered for the type, or null. */
    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_707<T> getFactory(class_2396<T> type) {
        return (class_707<T>) factories.get(type);
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(class_4002 spriteProvider);
    }
}
