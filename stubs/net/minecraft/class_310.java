// Stand-in for Minecraft's client (intermediary class_310); not part of the mod (see README).
package net.minecraft;

import java.awt.image.BufferedImage;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/**
 * One client: a 1280×720 window at GUI scale 2, first person, a player not using an item, no
 * crosshair target and no screen. tick() and render() do the host's part of a game frame.
 */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_746 field_1724 = new class_746();
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(1280, 720, 2);

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * The old screen's removed() is not called here, unlike Minecraft's setScreen.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame: the world as plain grey, then the HUD, then the open screen. */
    public BufferedImage render(int mouseX, int mouseY) {
        BufferedImage image = new BufferedImage(window.framebufferWidth, window.framebufferHeight, BufferedImage.TYPE_INT_RGB);
        class_332 ctx = new class_332(window, image);
        ctx.method_25294(0, 0, ctx.method_51421(), ctx.method_51443(), 0xFF808080);
        HudRenderCallback.EVENT.invoker().onHudRender(ctx, new class_9779());
        if (field_1755 != null) field_1755.method_25394(ctx, mouseX, mouseY, 0f);
        return image;
    }
}
