// Stand-in for the game's launch: does the game's part of starting the mod, then stops (see README).
package net.minecraft.client.main;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import org.lwjgl.glfw.GLFW;

/**
 * Unlike the game's entry point, which parses launch arguments and runs until quit, this ignores
 * args and returns after two frames.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        FabricLoader loader = FabricLoader.getInstance();
        System.out.println("Loaded mods: " + loader.loadMods());

        class_310 client = class_310.method_1551();
        class_304.onKeyPressed(GLFW.GLFW_KEY_H);
        client.tick();
        System.out.println("Open screen: " + (client.field_1755 == null ? "none" : client.field_1755.getClass().getName()));

        Path screen = Files.createDirectories(loader.getGameDir()).resolve("screen.png");
        ImageIO.write(client.render(0, 0), "png", screen.toFile());

        client.field_1755.method_25419();
        System.out.println("Settings saved to " + loader.getConfigDir().resolve("alvovio.json"));

        Path hud = loader.getGameDir().resolve("hud.png");
        ImageIO.write(client.render(0, 0), "png", hud.toFile());
        System.out.println("Frames written: " + screen + ", " + hud);
    }
}
