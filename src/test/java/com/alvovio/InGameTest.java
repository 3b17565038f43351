/*
 * Drives the mod through the stub client as a player would: pressing keys, ticking, rendering
 * frames and sending mouse events to the open screen. load() deletes the settings file, loads the
 * mods once, and keeps the one client and the config object that every test shares. reset() puts
 * the client and config back before each test, because a test's changes would otherwise leak into
 * the next one. Expected pixels are framebuffer pixels, so each editor coordinate in GUI units is
 * doubled when a frame is read.
 */
package com.alvovio;

import static org.junit.jupiter.api.Assertions.*;

import com.alvovio.client.CrosshairConfig;
import com.alvovio.client.gui.ColorPickerWidget;
import com.alvovio.client.gui.CrosshairEditorScreen;
import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_5498;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * The features of the mod as the game runs them: loaded through fabric.mod.json, H pressed and
 * ticked, frames rendered and mouse events given to the open screen. The window is 1280×720 at
 * GUI scale 2, so the editor is laid out on 640×360 GUI units and the HUD centre is pixel 640,360.
 */
class InGameTest {
    /**
     * The stub loader resolves this under the game.dir system property, else under the working
     * directory.
     */
    static final Path SETTINGS = FabricLoader.getInstance().getConfigDir().resolve("alvovio.json");
    /**
     * Frames are TYPE_INT_RGB images, whose getRGB reports alpha FF, so the expected colours carry
     * that alpha; GREY is the backdrop render() paints before the HUD.
     */
    static final int GREY = 0xFF808080, WHITE = 0xFFFFFFFF, BLACK = 0xFF000000;
    static List<String> mods;
    static class_310 client;
    static CrosshairConfig cfg;

    @BeforeAll
    static void load() throws Exception {
        // Deleting first makes the loaded settings the defaults rather than whatever an earlier
        // run left behind.
        Files.deleteIfExists(SETTINGS);
        // This must run only once, because each run would register the H binding and the HUD
        // listener again in the stubs' static lists.
        mods = FabricLoader.getInstance().loadMods();
        client = class_310.method_1551();
        // The tests change this object's fields and expect the HUD and the editor to see the
        // change.
        cfg = CrosshairConfig.get();
    }

    @BeforeEach
    void reset() {
        client.method_1507(null);
        client.field_1765 = null;
        client.field_1690.perspective = class_5498.FIRST_PERSON;
        client.field_1724.usingItem = false;
        // A test turns enabled off, so it is restored here as well.
        cfg.enabled = true;
        cfg.resetDefaults();
    }

    static void openEditor() {
        // The press only adds to the binding's count of pending presses; the editor opens when the
        // mod's end-of-tick listener takes that press.
        class_304.onKeyPressed(GLFW.GLFW_KEY_H);
        client.tick();
    }

    static void click(double x, double y, int button) {
        class_437 screen = client.field_1755;
        // The button goes down and then up at the same point on the current screen.
        screen.method_25402(x, y, button);
        screen.method_25406(x, y, button);
    }

    static void drag(double x1, double y1, double x2, double y2, int button) {
        client.field_1755.method_25402(x1, y1, button);
        // The move is sent as one drag event whose delta is the whole distance, so the screen
        // never sees the points in between.
        client.field_1755.method_25403(x2, y2, button, x2 - x1, y2 - y1);
        client.field_1755.method_25406(x2, y2, button);
    }

    static <T> T child(Class<T> type) {
        // Returns the first child of that type and throws if the screen has none.
        return client.field_1755.method_25396().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    static List<String> labels() {
        // Every child is cast to class_339, so a child of another type would fail this call.
        return client.field_1755.method_25396().stream().map(w -> ((class_339) w).method_25369().getString()).toList();
    }

    /** The HUD pixel of the top arm's second cell (6, 4) of the default cross. */
    static int arm() {
        // The expected pixels fit cells 2 pixels wide, so startY = 360 - 13 = 347 and row 4 begins
        // at 347 + 8 = 355, while column 6 begins at 627 + 12 = 639.
        return client.render(0, 0).getRGB(639, 355);
    }

    @Test
    void loadRunsBothEntrypointsFromFabricModJson() {
        assertEquals(List.of(AlvoVio.MOD_ID), mods);
        // Exactly one binding means loadMods ran once, and the client entrypoint registered H.
        assertEquals(1, class_304.REGISTERED.size(), "the H binding is registered");
        assertNotNull(cfg.pixels, "settings are loaded");
        // White here shows that the HUD draws the cross on a plain frame.
        assertEquals(WHITE, arm(), "the HUD callback is registered");
    }

    @Test
    void everyLabelKeyResolvesToText() throws Exception {
        // Reads the editor source from a relative path, so the test only works when run from the
        // project root.
        Matcher keys = Pattern.compile("\"(gui\\.alvovio\\.[a-z_.]+)\"").matcher(Files.readString(
                Path.of("src/main/java/com/alvovio/client/gui/CrosshairEditorScreen.java")));
        int count = 0;
        for (; keys.find(); count++) {
            String text = class_2561.method_43469(keys.group(1), "X").getString();
            assertFalse(text.isBlank() || text.startsWith("gui."), keys.group(1));
        }
        // Pins the number of keys found, so adding or removing a key in the editor changes this
        // count.
        assertEquals(33, count);
        openEditor();
        for (String label : labels()) assertFalse(label.contains("gui."), label);
    }

    @Test
    void closingTheEditorWritesTheSettingsFile() throws Exception {
        openEditor();
        // The sixth toggle: 30 + 19 × 5 = 125.
        click(260, 125, 0); // "Pulse" toggle
        client.field_1755.method_25419(); // Escape
        assertNull(client.field_1755);
        // Reading the file with plain Gson shows that closing the screen wrote the changed
        // setting.
        CrosshairConfig saved = new Gson().fromJson(Files.readString(SETTINGS), CrosshairConfig.class);
        assertTrue(saved.pulseEnabled);
        assertArrayEquals(cfg.pixels, saved.pixels);
    }

    @Test
    void hudDrawsTheGridAtTheCentreInRealPixels() {
        BufferedImage frame = client.render(0, 0);
        assertEquals(WHITE, frame.getRGB(639, 353), "top arm cell (6, 3)");
        assertEquals(WHITE, frame.getRGB(640, 366), "bottom arm cell (6, 9)");
        assertEquals(BLACK, frame.getRGB(637, 353), "outline left of the arm");
        // Column 5 starts at 627 + 10 = 637.
        assertEquals(BLACK, frame.getRGB(641, 351), "diagonal outline (7, 2)");
        // The centre cell (6, 6) is empty, but its arm neighbours surround it with outline.
        assertEquals(BLACK, frame.getRGB(640, 360), "empty centre is outlined");
        // Row 1 starts at 347 + 2 = 349, one cell beyond the outline of row 2.
        assertEquals(GREY, frame.getRGB(639, 349), "beyond the outline");

        cfg.pixelScale = 4;
        cfg.gap = 2;
        cfg.centerDot = true;
        frame = client.render(0, 0);
        // startX = -(13 * 4) / 2 = -26; cell (6, 3) moves up by gap to row 1: y = -26 + 4 = -22
        assertEquals(WHITE, frame.getRGB(638, 338));
        // The last pixel of the same 4-pixel cell: columns 638..641 and rows 338..341.
        assertEquals(WHITE, frame.getRGB(641, 341));
        // Row 4 at scale 4 starts at 360 - 26 + 16 = 350; the gap moved the arm cell that sat
        // there up by two rows.
        assertEquals(GREY, frame.getRGB(638, 350), "the arm's old place is empty");
        assertEquals(WHITE, frame.getRGB(640, 360), "centre dot");
        assertEquals(BLACK, frame.getRGB(626, 338), "outline cell (5, 3) pushed to (3, 1)");
        cfg.outlineEnabled = false;
        // The same pixel goes back to grey once the outline is turned off.
        assertEquals(GREY, client.render(0, 0).getRGB(626, 338));
    }

    @Test
    void hudIsHiddenWhenDisabledInScreensThirdPersonOrUsingAnItem() {
        client.field_1724.usingItem = true;
        // Using an item alone changes nothing; hiding needs hideWhenUsingItem as well.
        assertEquals(WHITE, arm(), "using an item hides nothing unless asked");
        cfg.hideWhenUsingItem = true;
        assertEquals(GREY, arm());
        client.field_1724.usingItem = false;
        client.field_1690.perspective = class_5498.THIRD_PERSON;
        assertEquals(GREY, arm());
        client.field_1690.perspective = class_5498.FIRST_PERSON;
        cfg.enabled = false;
        assertEquals(GREY, arm());
        cfg.enabled = true;
        // render() draws the screen after the HUD, so grey here proves the HUD itself was skipped
        // rather than covered.
        client.method_1507(new class_437(class_2561.method_43473()) {}); // a screen that draws nothing
        assertEquals(GREY, arm());
    }

    @Test
    void targetColourOnlyOnEntitiesAndLivingOnesWhenAsked() {
        cfg.targetColorEnabled = true;
        assertEquals(WHITE, arm(), "no target");
        // class_1309 extends class_1297, and 0xFFFF3030 is the target colour.
        client.field_1765 = new class_3966(new class_1309());
        assertEquals(0xFFFF3030, arm());
        // A plain class_1297 is not living, so with targetLivingOnly left at its default the fill
        // stays white.
        client.field_1765 = new class_3966(new class_1297());
        assertEquals(WHITE, arm(), "not living");
        cfg.targetLivingOnly = false;
        assertEquals(0xFFFF3030, arm());
        cfg.targetColorEnabled = false;
        assertEquals(WHITE, arm());
    }

    @Test
    void rainbowCyclesHuesAndPulseFadesTheFill() throws Exception {
        cfg.fillRainbow = true;
        cfg.outlineRainbow = true;
        BufferedImage frame = client.render(0, 0);
        // Checks an arm pixel and the outline pixel just left of it.
        for (int rgb : new int[] {frame.getRGB(639, 355), frame.getRGB(637, 355)}) {
            int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, b = rgb & 0xFF;
            assertEquals(255, Math.max(r, Math.max(g, b)), "full value");
            assertEquals(0, Math.min(r, Math.min(g, b)), "full saturation");
        }
        cfg.fillRainbow = false;
        cfg.pulseEnabled = true;
        // White at 10..100 % over grey 128, sampled over 200 ms of the 1.5 s cycle
        int faded = 255;
        // Keeps the lowest blue level seen over five frames 50 ms apart.
        for (int i = 0; i < 5; i++) {
            faded = Math.min(faded, arm() & 0xFF);
            Thread.sleep(50);
        }
        // The fill is blended over grey 128, so at 10 % it gives 128 + 0.1 × 127 ≈ 140.7, which
        // sets the lower bound of 140.
        assertTrue(faded < 255 && faded >= 140, "pulsed fill " + faded);
    }

    @Test
    void eachPressOfHOpensTheEditorOnTheNextTickWithoutPausing() {
        class_304.onKeyPressed(GLFW.GLFW_KEY_H);
        // Until the client ticks, the press is only counted and no screen has opened.
        assertNull(client.field_1755);
        client.tick();
        class_437 editor = client.field_1755;
        assertInstanceOf(CrosshairEditorScreen.class, editor);
        assertFalse(editor.method_25421());
        client.tick();
        // The second tick finds no pending press, because the first one was used up.
        assertSame(editor, client.field_1755, "the press was taken once");
        // J matches no registered binding, so no press is counted.
        class_304.onKeyPressed(GLFW.GLFW_KEY_J);
        client.method_1507(null);
        client.tick();
        assertNull(client.field_1755, "another key opens nothing");
    }

    @Test
    void canvasPaintsWithLeftAndErasesWithOtherButtons() {
        openEditor();
        cfg.clear();
        // Canvas at 357,22, 273 wide: 21 units a cell; cell (gx, gy) centre = 367 + 21gx, 32 + 21gy
        click(367, 32, 0);
        assertTrue(cfg.pixels[0][0]);
        // The drag jumps from cell 1 to cell 4 in one event; only its two ends are checked.
        drag(367 + 21, 32, 367 + 21 * 4, 32, 0);
        assertTrue(cfg.pixels[1][0] && cfg.pixels[4][0]);
        // Button 1 is the right mouse button.
        drag(367, 32, 367 + 21 * 4, 32, 1);
        assertFalse(cfg.pixels[0][0] || cfg.pixels[4][0], "other buttons erase");
        // The drag ends at x 350, left of the canvas edge at 357.
        drag(367 + 21, 32, 350, 32, 0);
        assertFalse(cfg.pixels[0][0], "drags left of the canvas paint nothing");
        assertTrue(cfg.pixels[1][0]);
    }

    @Test
    void pickerSetsTheColourOfTheModeAndTheHexFieldFollows() {
        openEditor();
        // Dragging past the top-right corner clamps saturation and value to 1, and the hue is 0,
        // which gives opaque red.
        drag(60, 60, 300, 0, 0); // SV square (10,42 110×110), dragged past its top-right corner
        assertEquals(0xFFFF0000, cfg.fillColor);
        click(129, 42 + 66, 0); // hue strip at 0.6 from the top
        click(142, 42 + 11, 0); // alpha strip at 0.1 from the top
        // Hue 0.6 gives 0066FF, and E5 = 229 ≈ 0.9 × 255, so the alpha strip reads 1 minus the
        // fraction from the top.
        assertEquals(0xE50066FF, cfg.fillColor);
        class_342 hex = child(class_342.class);
        assertEquals("E50066FF", hex.method_1882());

        // GUI point 14,162 doubled to framebuffer pixels.
        int swatch = client.render(0, 0).getRGB(2 * 14, 2 * 162);
        // Alpha E5 lets a little of the checkerboard show through, so the check only asks for blue
        // clearly above red.
        assertTrue((swatch & 0xFF) > (swatch >> 16 & 0xFF) + 60, "blue over the checkerboard");

        // The mode button cycles fill, outline, target and then fill again; the hex field shows
        // the colour of the current mode.
        click(90, 30, 0); // mode button
        assertEquals("FF000000", child(class_342.class).method_1882(), "outline");
        click(90, 30, 0);
        assertEquals("FFFF3030", child(class_342.class).method_1882(), "target");
        // Dragging past the bottom-left corner gives value 0, and in target mode the black goes to
        // targetColor.
        drag(60, 60, 0, 300, 0);
        assertEquals(0xFF000000, cfg.targetColor);
        click(90, 30, 0);
        assertEquals("E50066FF", child(class_342.class).method_1882(), "back to fill");
    }

    @Test
    void hexFieldTakesRgbAndArgbAndIgnoresTheRest() {
        openEditor();
        class_342 hex = child(class_342.class);
        hex.method_1852("00ff00");
        assertEquals(0xFF00FF00, cfg.fillColor, "6 digits are opaque RGB");
        assertEquals(0xFF00FF00, child(ColorPickerWidget.class).getColor(), "the picker follows");
        hex.method_1852("8000FF00");
        assertEquals(0x8000FF00, cfg.fillColor);
        hex.method_1852("1234567");
        // 0x1234567 has the top hex digit 0, so an alpha of 01 is kept.
        assertEquals(0x01234567, cfg.fillColor, "7 digits are ARGB");
        hex.method_1852("");
        hex.method_1852("GG00FF");
        // Neither the empty text nor the non-hex text changes the colour.
        assertEquals(0x01234567, cfg.fillColor);
        hex.method_1852("FF00FF00AA");
        assertEquals("FF00FF00", hex.method_1882(), "cut to 8 characters");
    }

    @Test
    void slidersSetScaleGapAndRainbowSpeed() {
        openEditor();
        // Tracks run from x 15 to 165; pixel scale at y 204, gap at 224, rainbow speed at 244
        click(165, 210, 0);
        // A press at the right end of the track gives the top of the range.
        assertEquals(8, cfg.pixelScale);
        drag(100, 210, -50, 210, 0);
        // Dragging past the left end clamps to the lowest value, 1.
        assertEquals(1, cfg.pixelScale);
        click(15 + 150 * 0.55, 230, 0);
        // 0.55 × 12 = 6.6 fits a gap range of 0..12.
        assertEquals(7, cfg.gap, "6.6 rounds to 7");
        click(400, 250, 0);
        // The press lands outside the slider, so the rainbow speed keeps its default of 3.
        assertEquals(3, cfg.rainbowSpeed, "press outside the slider");
        drag(15, 250, 400, 250, 0);
        // A drag that starts on the track keeps moving the slider after it leaves the track.
        assertEquals(10, cfg.rainbowSpeed);
    }

    @Test
    void togglesFlipTheirSettings() {
        openEditor();
        // Nine toggles at x 180..340, one every 19 units from y 22
        for (int i = 0; i < 9; i++) click(260, 30 + 19 * i, 0);
        assertFalse(cfg.enabled);
        assertFalse(cfg.outlineEnabled);
        assertTrue(cfg.centerDot && cfg.fillRainbow && cfg.outlineRainbow && cfg.pulseEnabled);
        assertTrue(cfg.targetColorEnabled && cfg.hideWhenUsingItem);
        assertFalse(cfg.targetLivingOnly);
    }

    @Test
    void canvasButtonsClearResetCyclePresetsInvertAndClose() throws Exception {
        openEditor();
        // Five 51-wide buttons from x 357, 55 apart, at y 298
        click(382, 306, 0);
        assertEquals(0, count(cfg.pixels), "Clear");
        click(382 + 110, 306, 0);
        assertEquals(1, count(cfg.pixels), "Preset: dot");
        assertTrue(cfg.pixels[6][6]);
        String[] names = {"Cross+Dot", "T", "X", "Circle", "Square", "Cross"};
        for (String name : names) {
            click(382 + 110, 306, 0);
            // Six more presses after "dot" come round to "Cross" again.
            assertTrue(labels().contains("» " + name), name);
        }
        click(382 + 165, 306, 0);
        // The 13 × 13 grid has 169 cells; inverting the 12-cell cross leaves 157.
        assertEquals(169 - 12, count(cfg.pixels), "Invert");
        cfg.gap = 5;
        cfg.fillColor = 0xFF123456;
        click(382 + 55, 306, 0);
        assertEquals(0, cfg.gap, "Reset");
        assertEquals(0xFFFFFFFF, cfg.fillColor);
        assertEquals(12, count(cfg.pixels));
        // Deleting the file first shows that Done writes it again.
        Files.deleteIfExists(SETTINGS);
        click(382 + 220, 306, 0);
        assertNull(client.field_1755, "Done");
        assertTrue(Files.exists(SETTINGS));
    }

    static int count(boolean[][] grid) {
        int n = 0;
        for (boolean[] column : grid)
            for (boolean cell : column) if (cell) n++;
        return n;
    }

    @Test
    void previewIsDraggedKeptOnScreenAndRemembered() {
        openEditor();
        // The preview starts at 10,266 (80×80)
        drag(20, 280, 2000, 2000, 0);
        // The 80-unit preview is clamped into the 640 × 360 screen, so its bottom-right corner
        // reaches GUI 640,360 and GUI 630,350 lies inside it.
        assertEquals(0xFF111418, client.render(0, 0).getRGB(2 * 630, 2 * 350), "clamped to the corner");
        // The clamped preview spans 560..640 × 280..360; moving it by −360, −80 puts its top-left
        // corner at 200,200.
        drag(560, 280, 200, 200, 0); // to the free space under the toggles
        client.field_1755.method_25419();
        openEditor();
        BufferedImage frame = client.render(0, 0);
        assertEquals(0xFF111418, frame.getRGB(2 * 205, 2 * 205), "kept for the next opening");
        // The starting spot no longer shows the preview.
        assertNotEquals(0xFF111418, frame.getRGB(2 * 15, 2 * 340));
    }
}
