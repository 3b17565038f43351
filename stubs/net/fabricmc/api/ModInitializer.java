// Stand-in for Fabric Loader's main entrypoint type; not part of the mod (see README).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
