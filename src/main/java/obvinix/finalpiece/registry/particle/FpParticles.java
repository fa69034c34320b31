/*
 * Registers the mod's particle types under the mod's namespace and, on the client, ties each type
 * to the factory that builds it. Every constant is registered through simple() while the class
 * initialises, so calling the empty initialise() is enough to trigger registration.
 * initialiseClient() maps each type to its particle class's Factory, and the registry supplies
 * each factory's sprite provider. of() registers a type whose codecs are built by functions that
 * receive the type itself.
 */
package obvinix.finalpiece.registry.particle;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import obvinix.finalpiece.FinalPiece;
import obvinix.finalpiece.registry.particle.custom.BubblesParticle;
import obvinix.finalpiece.registry.particle.custom.CobwebParticle;
import obvinix.finalpiece.registry.particle.custom.ExplosionBlastParticle;
import obvinix.finalpiece.registry.particle.custom.ExplosionDustParticle;
import obvinix.finalpiece.registry.particle.custom.GasParticle;
import obvinix.finalpiece.registry.particle.custom.GravityParticle;
import obvinix.finalpiece.registry.particle.custom.IceParticle;
import obvinix.finalpiece.registry.particle.custom.OpeElectricityParticle;
import obvinix.finalpiece.registry.particle.custom.RustParticle;
import obvinix.finalpiece.registry.particle.custom.SnowParticle;

public class FpParticles {
    public static final class_2400 EXPLOSION_BLAST = simple("explosion_blast");
    public static final class_2400 EXPLOSION_DUST = simple("explosion_dust");
    public static final class_2400 BUBBLES = simple("bubbles");
    public static final class_2400 RUST = simple("rust");
    public static final class_2400 OPE_ELECTRICITY = simple("ope_electricity");
    public static final class_2400 GRAVITY = simple("gravity");
    public static final class_2400 COBWEB = simple("cobweb");
    public static final class_2400 SNOW = simple("snow");
    public static final class_2400 ICE = simple("ice");
    public static final class_2400 ICE_EXPLOSION_BLAST = simple("ice_explosion_blast");
    public static final class_2400 GAS = simple("gas");

    /**
     * The body is empty; calling it loads the class, and loading runs the static initialisers
     * above, which register all eleven types.
     */
    public static void initialise() {
    }

    public static void initialiseClient() {
        // Reading the constants below also initialises the class, so the types exist before their
        // factories are registered.
        ParticleFactoryRegistry factory = ParticleFactoryRegistry.getInstance();
        factory.register(EXPLOSION_BLAST, ExplosionBlastParticle.Factory::new);
        factory.register(EXPLOSION_DUST, ExplosionDustParticle.Factory::new);
        factory.register(BUBBLES, BubblesParticle.Factory::new);
        factory.register(RUST, RustParticle.Factory::new);
        factory.register(OPE_ELECTRICITY, OpeElectricityParticle.Factory::new);
        factory.register(GRAVITY, GravityParticle.Factory::new);
        factory.register(COBWEB, CobwebParticle.Factory::new);
        factory.register(SNOW, SnowParticle.Factory::new);
        factory.register(ICE, IceParticle.Factory::new);
        // ICE_EXPLOSION_BLAST reuses the blast particle's behaviour; only the sprite provider
        // handed to the factory for this type differs.
        factory.register(ICE_EXPLOSION_BLAST, ExplosionBlastParticle.Factory::new);
        factory.register(GAS, GasParticle.Factory::new);
    }

    /**
     * Registers a parameterless type from FabricParticleTypes.simple() under FinalPiece.id(id) in
     * class_7923.field_41180 and returns the registered value, so each constant and its registry
     * entry are the same object.
     */
    private static class_2400 simple(String id) {
        return class_2378.method_10230(class_7923.field_41180, FinalPiece.id(id), FabricParticleTypes.simple());
    }

    /**
     * Variant for types that carry data: the anonymous class_2396 passes false to its super
     * constructor and answers both codec queries by applying the given functions to itself, so a
     * codec can refer to its own type. The functions run again on every query, since nothing is
     * cached.
     */
    private static <T extends class_2394> class_2396<T> of(
            String id,
            Function<class_2396<T>, MapCodec<T>> codecGetter,
            Function<class_2396<T>, class_9139<? super class_9129, T>> packetCodecGetter
    ) {
        return class_2378.method_10230(class_7923.field_41180, FinalPiece.id(id), new class_2396<T>(false) {
            @Override
            public MapCodec<T> method_29138() {
                return codecGetter.apply(this);
            }

            @Override
            public class_9139<? super class_9129, T> method_56179() {
                return packetCodecGetter.apply(this);
            }
        });
    }
}
