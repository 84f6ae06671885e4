package net.fabricmc.api;

/** Stand-in for Fabric Loader's main entrypoint, run on both sides. */
public interface ModInitializer {

    void onInitialize();
}
