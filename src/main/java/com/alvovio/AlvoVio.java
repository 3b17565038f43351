package com.alvovio;

import net.fabricmc.api.ModInitializer;

public class AlvoVio implements ModInitializer {
    /**
     * Also used as the mod id, so it must match the id the mod is registered under.
     */
    public static final String MOD_ID = "alvovio";

    @Override
    public void onInitialize() {
        // Nothing to do on the common side; client stuff is in AlvoVioClient
    }
}
