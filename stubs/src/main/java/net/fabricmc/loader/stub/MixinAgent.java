// Stand-in for Fabric Loader: the Java agent that boots Mixin with the mod's configs and transforms each loaded class.
package net.fabricmc.loader.stub;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "net/fabricmc/loader/stub/"
    };

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        String modId = FabricLoaderStub.readModJson().get("id").getAsString();
        List<String> configs = FabricLoaderStub.mixinConfigs();
        for (String config : configs) {
            Mixins.addConfiguration(config, new ContainerHandleVirtual(modId));
        }
        // Each config is tagged with its mod, so Mixin's messages name it.
        for (Config config : Mixins.getConfigs()) {
            if (configs.contains(config.getName())) {
                // Fabric Loader also sets FabricUtil.KEY_COMPATIBILITY; here only the mod id is
                // set.
                config.getConfig().decorate(FabricUtil.KEY_MOD_ID, modId);
            }
        }
        // Mixin moves through its phases only from inside; the loader steps it to INIT, then DEFAULT.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((StubMixinService) MixinService.getService()).createTransformer();
        instrumentation.addTransformer(new Transformer(transformer));
    }

    /** Passes each class of the application class loader through Mixin. */
    private static final class Transformer implements ClassFileTransformer {
        private final IMixinTransformer transformer;

        Transformer(IMixinTransformer transformer) {
            this.transformer = transformer;
        }

        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
            if (loader != ClassLoader.getSystemClassLoader() || className == null || redefined != null) {
                return null;
            }
            for (String prefix : SKIPPED) {
                if (className.startsWith(prefix)) {
                    return null;
                }
            }
            String name = className.replace('/', '.');
            try {
                byte[] transformed = transformer.transformClassBytes(name, name, bytes);
                return transformed == bytes ? null : transformed;
            } catch (Throwable t) {
                // The JVM drops a transformer's exception and loads the class as it was: say so loudly.
                System.err.println("Mixin failed to transform " + name);
                t.printStackTrace();
                return null;
            }
        }
    }
}
