// Stand-in for Fabric API's FabricParticleTypes (makes particle types for the mod to register).
package net.fabricmc.fabric.api.particle.v1;

import net.minecraft.class_2400;

public final class FabricParticleTypes {

    private FabricParticleTypes() {
    }

    /** A particle type without parameters that is not forced to show when particles are reduced. */
    public static class_2400 simple() {
        return new class_2400(false) {
        };
    }
}
