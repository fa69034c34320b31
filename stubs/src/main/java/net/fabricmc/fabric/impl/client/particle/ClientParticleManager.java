// Stand-in for Minecraft's client particle manager: builds particles with the registered factories and ticks them.
package net.fabricmc.fabric.impl.client.particle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public final class ClientParticleManager {
    private static final List<class_703> PARTICLES = new ArrayList<>();

    private ClientParticleManager() {
    }

    /**
     * Builds the particle for the effect in the client's world and keeps it; returns null when the
     * effect's type has no factory or the factory makes no particle.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_703 addParticle(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        if (!(effect instanceof class_2396<?> type)) {
            return null;
        }
        class_707 factory = ParticleFactoryRegistry.getInstance().getFactory(type);
        if (factory == null) {
            return null;
        }
        class_638 world = class_310.method_1551().field_1687;
        class_703 particle = factory.method_3090(effect, world, x, y, z, velocityX, velocityY, velocityZ);
        if (particle != null) {
            // Kept without limit; Minecraft's manager holds at most 16384 per render sheet,
            // dropping the oldest.
            PARTICLES.add(particle);
        }
        return particle;
    }

    /** Ticks every particle once and drops those that died. */
    public static void tick() {
        for (class_703 particle : List.copyOf(PARTICLES)) {
            particle.method_3070();
        }
        PARTICLES.removeIf(particle -> !particle.isAlive());
    }

    public static List<class_703> getParticles() {
        return Collections.unmodifiableList(PARTICLES);
    }

    public static void clear() {
        PARTICLES.clear();
    }
}
