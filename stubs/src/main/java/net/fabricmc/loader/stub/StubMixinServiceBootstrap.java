// Stand-in for Fabric Loader: the bootstrap that names its Mixin service to Mixin.
package net.fabricmc.loader.stub;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class StubMixinServiceBootstrap implements IMixinServiceBootstrap {

    @Override
    public String getName() {
        return StubMixinService.NAME;
    }

    @Override
    public String getServiceClassName() {
        return StubMixinService.class.getName();
    }

    @Override
    public void bootstrap() {
    }
}
