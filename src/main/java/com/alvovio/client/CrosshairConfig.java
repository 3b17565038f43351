package com.alvovio.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Single shared settings object, loaded lazily from alvovio.json in the config directory
 * and written back by save().
 */
public class CrosshairConfig {
    private static CrosshairConfig INSTANCE;

    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("alvovio.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // === Settings ===
    public boolean enabled = true;
    public int gridSize = 13;
    public boolean[][] pixels;

    public int fillColor = 0xFFFFFFFF;   // ARGB
    public int outlineColor = 0xFF000000; // ARGB

    // Targeting — changes fill when looking at an entity
    public int targetColor = 0xFFFF3030;
    public boolean targetColorEnabled = false;
    public boolean targetLivingOnly = true;

    public boolean outlineEnabled = true;
    public boolean fillRainbow = false;
    public boolean outlineRainbow = false;

    public boolean centerDot = false;
    /** Crosshair pulses (breathes) over time. */
    public boolean pulseEnabled = false;
    /** Hide the crosshair when using items (sword blocking, bow draw, eating). */
    public boolean hideWhenUsingItem = false;
    public int pixelScale = 2; // On-screen size of each grid pixel
    public int gap = 0;        // Gap from center (grid cells)
    /** Rainbow cycle speed; higher is faster. */
    public int rainbowSpeed = 3;

    /**
     * Lazy and unsynchronized; the first caller loads from disk, later callers get the same
     * instance.
     */
    public static CrosshairConfig get() {
        if (INSTANCE == null) {
            INSTANCE = load();
        }
        return INSTANCE;
    }

    /**
     * Any read or parse failure, or an empty file that Gson maps to null, falls back to defaults
     * rather than throwing.
     */
    private static CrosshairConfig load() {
        CrosshairConfig cfg;
        try {
            if (Files.exists(PATH)) {
                cfg = GSON.fromJson(Files.readString(PATH), CrosshairConfig.class);
            } else {
                cfg = new CrosshairConfig();
            }
        } catch (Exception e) {
            cfg = new CrosshairConfig();
        }
        if (cfg == null) cfg = new CrosshairConfig();
        // Runs after loading because a saved file may lack pixels or hold a grid of another size.
        cfg.ensureGrid();
        return cfg;
    }

    /**
     * Only the outer length is checked; when it differs from gridSize the grid is rebuilt and the
     * user's drawing is replaced by the cross.
     */
    public void ensureGrid() {
        if (pixels == null || pixels.length != gridSize) {
            pixels = new boolean[gridSize][gridSize];
            applyPreset("cross");
        }
    }

    public void clear() {
        for (int x = 0; x < gridSize; x++)
            for (int y = 0; y < gridSize; y++)
                pixels[x][y] = false;
    }

    /** Reset the appearance settings and redraw the grid as the default cross. */
    public void resetDefaults() {
        fillColor = 0xFFFFFFFF;
        outlineColor = 0xFF000000;
        targetColor = 0xFFFF3030;
        outlineEnabled = true;
        fillRainbow = false;
        outlineRainbow = false;
        targetColorEnabled = false;
        targetLivingOnly = true;
        centerDot = false;
        pulseEnabled = false;
        hideWhenUsingItem = false;
        pixelScale = 2;
        gap = 0;
        rainbowSpeed = 3;
        applyPreset("cross");
    }

    public void applyPreset(String name) {
        clear();
        // Centre cell; with the default 13 the centre is 6, so arms reach cells 3..9.
        int c = gridSize / 2;
        switch (name) {
            // Presets index up to c ± 4 with no bounds check, so gridSize must be at least 9 for
            // every preset to fit. Unknown preset names match no case and leave the grid empty,
            // because clear() has already run.
            case "dot" -> pixels[c][c] = true;
            case "cross" -> {
                for (int i = 1; i <= 3; i++) {
                    pixels[c][c - i] = true;
                    pixels[c][c + i] = true;
                    pixels[c - i][c] = true;
                    pixels[c + i][c] = true;
                }
            }
            case "cross_dot" -> {
                // Recursion clears the grid first, so the centre pixel must be set afterwards.
                applyPreset("cross");
                pixels[c][c] = true;
            }
            case "t" -> {
                for (int i = 1; i <= 3; i++) {
                    pixels[c - i][c] = true;
                    pixels[c + i][c] = true;
                    pixels[c][c + i] = true;
                }
            }
            case "x" -> {
                for (int i = 1; i <= 3; i++) {
                    pixels[c - i][c - i] = true;
                    pixels[c + i][c + i] = true;
                    pixels[c - i][c + i] = true;
                    pixels[c + i][c - i] = true;
                }
            }
            case "circle" -> {
                // Radius capped at 4 so small grids stay in bounds; 36 samples at 10° steps leave
                // no gaps at this radius.
                int r = Math.min(c, 4);
                for (int a = 0; a < 360; a += 10) {
                    int px = c + (int)Math.round(r * Math.cos(Math.toRadians(a)));
                    int py = c + (int)Math.round(r * Math.sin(Math.toRadians(a)));
                    if (px >= 0 && py >= 0 && px < gridSize && py < gridSize) pixels[px][py] = true;
                }
            }
            case "square" -> {
                int r = Math.min(c, 4);
                for (int i = -r; i <= r; i++) {
                    pixels[c + i][c - r] = true;
                    pixels[c + i][c + r] = true;
                    pixels[c - r][c + i] = true;
                    pixels[c + r][c + i] = true;
                }
            }
        }
    }

    public void save() {
        try {
            Files.createDirectories(PATH.getParent());
            // Gson serializes every non-static field, including the pixel grid.
            Files.writeString(PATH, GSON.toJson(this));
        } catch (IOException e) {
            // Save failures are only logged; the in-memory settings are kept.
            e.printStackTrace();
        }
    }

    /** Current fill colour: target → solid → rainbow (which overrides the user pick). */
    public int currentFill(boolean targeting) {
        int base;
        if (targetColorEnabled && targeting) base = targetColor;
        else base = fillRainbow ? rainbow(fillColor) : fillColor;
        return applyPulse(base);
    }

    /** Current outline colour: solid → rainbow. */
    public int currentOutline() {
        int base = outlineRainbow ? rainbow(outlineColor) : outlineColor;
        return applyPulse(base);
    }

    /** Apply the breath: alpha flickers smoothly between 10% and 100%. */
    private int applyPulse(int color) {
        if (!pulseEnabled) return color;
        // Repeats every 1.5 s and is driven by wall-clock time, so no per-frame state is needed.
        float t = (System.currentTimeMillis() % 1500) / 1500f;     // 0..1 over 1.5 s
        float k = 0.55f + 0.45f * (float) Math.sin(t * Math.PI * 2); // 0.10 .. 1.00
        // Scales the existing alpha, so a half-transparent colour pulses between about 5% and 50%.
        int a = (int) (((color >>> 24) & 0xFF) * k);
        return (a << 24) | (color & 0x00FFFFFF);
    }

    private int rainbow(int base) {
        // Each speed step shortens the cycle period by 300 ms, never below 300 ms
        long period = Math.max(300, 3300 - rainbowSpeed * 300L);
        float h = (float) (System.currentTimeMillis() % period) / period;
        int rgb = ColorUtil.hsvToRgb(h, 1f, 1f);
        // Only the hue cycles; the base colour's alpha is kept.
        int a = (base >>> 24) & 0xFF;
        return (a << 24) | rgb;
    }
}
