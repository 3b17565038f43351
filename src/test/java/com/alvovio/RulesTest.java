/*
 * Checks the config and ColorUtil directly without a running client: the preset shapes on a 9-cell
 * grid, HSV to RGB both ways with round trips, and how the current fill and outline colours come
 * from the rainbow, the target colour and the pulse. The rainbow and pulse checks read the wall
 * clock, so their bounds allow for the whole cycle.
 */
package com.alvovio;

import static org.junit.jupiter.api.Assertions.*;

import com.alvovio.client.ColorUtil;
import com.alvovio.client.CrosshairConfig;

import org.junit.jupiter.api.Test;

/** The rules the features rest on: presets, colour conversions, rainbow and pulse. */
class RulesTest {

    /**
     * pixels is indexed [x][y], so each text row is one y and reads left to right.
     */
    static String cells(CrosshairConfig cfg) {
        StringBuilder s = new StringBuilder();
        for (int y = 0; y < cfg.gridSize; y++) {
            for (int x = 0; x < cfg.gridSize; x++) s.append(cfg.pixels[x][y] ? '#' : '.');
            s.append('\n');
        }
        return s.toString();
    }

    @Test
    void presetsDrawTheirShapesAroundTheCentre() {
        CrosshairConfig cfg = new CrosshairConfig();
        cfg.gridSize = 9;
        // Setting gridSize before ensureGrid makes the grid build the default cross at 9 × 9.
        cfg.ensureGrid();
        assertEquals("""
                .........
                ....#....
                ....#....
                ....#....
                .###.###.
                ....#....
                ....#....
                ....#....
                .........
                """, cells(cfg), "the grid is built as the cross");
        cfg.applyPreset("cross_dot");
        assertTrue(cfg.pixels[4][4]);
        cfg.applyPreset("dot");
        assertEquals("....#....", cells(cfg).split("\n")[4]);
        cfg.applyPreset("t");
        assertEquals(".........\n.........\n.........\n.........\n.###.###.\n....#....\n....#....\n....#....\n.........\n", cells(cfg));
        cfg.applyPreset("x");
        assertEquals(".#.....#.", cells(cfg).split("\n")[1]);
        assertEquals(".........", cells(cfg).split("\n")[4]);
        cfg.applyPreset("circle");
        assertEquals("""
                ...###...
                .##...##.
                .#.....#.
                #.......#
                #.......#
                #.......#
                .#.....#.
                .##...##.
                ...###...
                """, cells(cfg));
        cfg.applyPreset("square");
        assertEquals("#########", cells(cfg).split("\n")[0]);
        assertEquals("#.......#", cells(cfg).split("\n")[4]);
        // An unknown preset name clears the grid and draws nothing.
        cfg.applyPreset("unknown");
        assertFalse(cells(cfg).contains("#"));
    }

    @Test
    void colorUtilConvertsBothWays() {
        assertEquals(0xFF0000, ColorUtil.hsvToRgb(0f, 1f, 1f));
        assertEquals(0x00FF00, ColorUtil.hsvToRgb(1 / 3f, 1f, 1f));
        assertEquals(0x0000FF, ColorUtil.hsvToRgb(2 / 3f, 1f, 1f));
        assertEquals(0xFF0000, ColorUtil.hsvToRgb(1f, 1f, 1f), "hue 1 is red again");
        // 0xFF00FF00 has its top byte set, but only the low 24 bits are read.
        assertArrayEquals(new float[] {1 / 3f, 1f, 1f}, ColorUtil.rgbToHsv(0xFF00FF00), 1e-6f, "alpha bits ignored");
        assertArrayEquals(new float[] {0f, 0f, 128 / 255f}, ColorUtil.rgbToHsv(0x808080), 1e-6f, "grey");
        assertEquals(0f, ColorUtil.rgbToHsv(0x000000)[2], "black");
        // Each colour comes back unchanged after converting to HSV and back.
        for (int rgb : new int[] {0x123456, 0xFF3030, 0x7F00FF, 0x808080}) {
            float[] hsv = ColorUtil.rgbToHsv(rgb);
            assertEquals(rgb, ColorUtil.hsvToRgb(hsv[0], hsv[1], hsv[2]));
        }
    }

    @Test
    void rainbowKeepsAlphaAndPulseScalesIt() {
        CrosshairConfig cfg = new CrosshairConfig();
        cfg.fillColor = 0x80FFFFFF;
        cfg.outlineColor = 0x40000000;
        cfg.fillRainbow = true;
        cfg.outlineRainbow = true;
        for (int color : new int[] {cfg.currentFill(false), cfg.currentOutline()}) {
            int r = color >> 16 & 0xFF, g = color >> 8 & 0xFF, b = color & 0xFF;
            assertTrue(Math.max(r, Math.max(g, b)) == 255 && Math.min(r, Math.min(g, b)) == 0);
        }
        assertEquals(0x80, cfg.currentFill(false) >>> 24);
        assertEquals(0x40, cfg.currentOutline() >>> 24);
        cfg.targetColorEnabled = true;
        // With targetColorEnabled on, a target gives the target colour with its own full alpha.
        assertEquals(0xFFFF3030, cfg.currentFill(true), "the target colour wins over the rainbow");

        cfg.rainbowSpeed = 10; // one cycle every 300 ms
        long before, now;
        int color;
        // Retries until the clock did not move during the call, so now is the time the colour was
        // made from.
        do {
            before = System.currentTimeMillis();
            color = cfg.currentOutline();
            now = System.currentTimeMillis();
        } while (before != now);
        // Speed 10 gives a 300 ms cycle, so the expected hue is now % 300 / 300; off is measured
        // around the circle because 0 and 1 are the same hue.
        float off = Math.abs(ColorUtil.rgbToHsv(color)[0] - now % 300 / 300f);
        assertTrue(Math.min(off, 1 - off) < 0.01, "hue follows the clock");

        cfg.pulseEnabled = true;
        int alpha = cfg.currentFill(true) >>> 24;
        // 10 % of 255 is 25.5, so 25 is the lowest alpha.
        assertTrue(alpha >= 25 && alpha <= 255, "10..100 % of 255: " + alpha);
        alpha = cfg.currentFill(false) >>> 24;
        // 10 % of 0x80 is 12.8, so 12 is the lowest alpha.
        assertTrue(alpha >= 12 && alpha <= 0x80, "10..100 % of 0x80: " + alpha);
        assertEquals(0x00FF3030, cfg.currentFill(true) & 0xFFFFFF, "pulse keeps the colour");
    }
}
