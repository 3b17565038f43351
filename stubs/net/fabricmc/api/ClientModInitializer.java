// Stand-in for Fabric Loader's client entrypoint type; not part of the mod (see README).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
