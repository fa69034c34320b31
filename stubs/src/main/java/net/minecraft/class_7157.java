// Stand-in for Minecraft's CommandRegistryAccess (the registries commands may read; here the server world's registry manager).
package net.minecraft;

public class class_7157 {
    private final class_5455 registryManager;

    public class_7157(class_5455 registryManager) {
        this.registryManager = registryManager;
    }

    public class_5455 getRegistryManager() {
        return registryManager;
    }
}
