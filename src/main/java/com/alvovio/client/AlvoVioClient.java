/*
 * Client setup: loads the shared config once up front, registers a key bound to H, hooks crosshair
 * drawing into every HUD render pass, and checks that key at the end of each client tick.
 */
package com.alvovio.client;

import com.alvovio.client.gui.CrosshairEditorScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class AlvoVioClient implements ClientModInitializer {

    private static class_304 openKey;

    @Override
    public void onInitializeClient() {
        // Pre-load config
        CrosshairConfig.get();

        openKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "Custom Crosshair Key",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                "Open Custom Crosshair Menu"
        ));

        // HUD render
        HudRenderCallback.EVENT.register((ctx, tickCounter) -> CrosshairRenderer.render(ctx));

        // Open-menu key
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops while method_1436 reports true, and each true result opens a fresh
            // CrosshairEditorScreen; openKey is assigned in onInitializeClient before this
            // callback is registered.
            while (openKey.method_1436()) {
                client.method_1507(new CrosshairEditorScreen());
            }
        });
    }
}
