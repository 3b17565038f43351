/*
 * Checks how the game start reads the settings file: each case writes a file, or none, into a
 * fresh game directory and runs the client main class in a child JVM. That JVM loads the settings
 * and writes them back when its editor closes. The test then parses what was written and compares
 * it with the defaults or with the values it put in.
 */
package com.alvovio;

import static org.junit.jupiter.api.Assertions.*;

import com.alvovio.client.CrosshairConfig;
import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The settings file as the game start reads it: each case runs the launcher in its own JVM, which
 * loads the settings, opens the editor and closes it, writing back what it loaded.
 */
class SettingsFileTest {

    static CrosshairConfig start(Path gameDir, String file) throws Exception {
        Path settings = gameDir.resolve("config/alvovio.json");
        if (file != null) {
            Files.createDirectories(settings.getParent());
            Files.writeString(settings, file);
        }
        // The child JVM uses the same java and classpath, and game.dir points the stub loader at
        // the case's own directory.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dgame.dir=" + gameDir,
                "net.minecraft.client.main.Main").redirectErrorStream(true).start();
        String output = new String(game.getInputStream().readAllBytes());
        // A non-zero exit fails the case and shows the child's combined output.
        assertEquals(0, game.waitFor(), output);
        return new Gson().fromJson(Files.readString(settings), CrosshairConfig.class);
    }

    @Test
    void missingBadOrEmptyFilesGiveDefaultsAndOtherGridsAreRebuilt(@TempDir Path dir) throws Exception {
        // ensureGrid builds the default cross, so the expected JSON includes the pixels.
        CrosshairConfig defaults = new CrosshairConfig();
        defaults.ensureGrid();
        String expected = new Gson().toJson(defaults);
        assertEquals(expected, new Gson().toJson(start(dir.resolve("missing"), null)));
        assertEquals(expected, new Gson().toJson(start(dir.resolve("bad"), "{not json")));
        assertEquals(expected, new Gson().toJson(start(dir.resolve("empty"), "")));

        // The 3 × 3 grid matches its gridSize, so it is kept as written.
        CrosshairConfig kept = start(dir.resolve("kept"), "{\"gap\": 5, \"gridSize\": 3, \"pixels\": [[true,true,true],[false,false,false],[true,true,true]]}");
        assertEquals(5, kept.gap);
        assertTrue(kept.pixels[0][2] && !kept.pixels[1][1], "a grid of the right size is kept");

        // A 1 × 1 grid does not fit the default size, so it is rebuilt as the cross while gap
        // stays 5.
        CrosshairConfig rebuilt = start(dir.resolve("other"), "{\"gap\": 5, \"pixels\": [[true]]}");
        assertEquals(5, rebuilt.gap);
        assertArrayEquals(defaults.pixels, rebuilt.pixels, "rebuilt as the cross");
    }
}
