/*
 * Builds a full-screen crosshair editor that works directly on the shared CrosshairConfig object.
 * The screen has a colour column on the left, a column of toggles beside it, and a square pixel
 * canvas on the right with five action buttons under it, plus a floating preview that can be
 * dragged. method_25426 computes the layout and creates every widget. Buttons that change the
 * pattern, the defaults or the colour mode call rebuild, which re-runs method_25426 so every
 * widget is created again from the current values. The picker and the hex field both write through
 * applyColor into whichever colour editMode selects, and the updating flag stops each one from
 * echoing the other's change back. Closing through method_25419 calls config.save().
 */
package com.alvovio.client.gui;

import com.alvovio.client.CrosshairConfig;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4264;
import net.minecraft.class_437;
import net.minecraft.class_6382;

/**
 * Большой редактор прицела: холст справа, палитра и все настройки слева.
 */
public class CrosshairEditorScreen extends class_437 {

    /**
     * The same instance is edited by every widget here and by PixelCanvasWidget, so changes show
     * at once, and config.save() is called only from method_25419.
     */
    private final CrosshairConfig config = CrosshairConfig.get();
    /**
     * method_25426 assigns this and hexField again on every rebuild, and the two colour callbacks
     * reach each other through these fields.
     */
    private ColorPickerWidget picker;
    private class_342 hexField;
    /**
     * The mode button cycles this 0, 1, 2, 0. colorModeName, currentEditColor and applyColor map
     * it the same way, and they treat any value other than 0 or 1 as the target colour.
     */
    private int editMode = 0; // 0 = fill, 1 = outline, 2 = target
    /**
     * Set while the picker or the hex field is pushing a colour into the other, so the callback
     * this causes on the other side returns early instead of writing back.
     */
    private boolean updating = false;

    /**
     * Parallel to presetTranslationKeys by index, so both arrays must keep the same order and
     * length.
     */
    private final String[] presets = {"cross", "dot", "cross_dot", "t", "x", "circle", "square"};
    private final String[] presetTranslationKeys = {
            "gui.alvovio.preset.cross",
            "gui.alvovio.preset.dot",
            "gui.alvovio.preset.cross_dot",
            "gui.alvovio.preset.t",
            "gui.alvovio.preset.x",
            "gui.alvovio.preset.circle",
            "gui.alvovio.preset.square"
    };
    /**
     * The preset button advances the index before applying it, so the first click applies "dot",
     * and "cross" is applied only after all seven presets have been cycled through.
     */
    private int presetIndex = 0;

    // общая разметка
    private int topY;
    /**
     * Left x of the colour column and the toggle column. The toggle column starts one column width
     * plus a 10-pixel pad after the colour column.
     */
    private int colColor, colToggles;
    private int colColorW, colTogglesW, colCanvasW;
    private int canvasSize, canvasX, canvasY;

    // перетаскиваемое превью (позиция запоминается между открытиями редактора)
    private static int savedPreviewX = -1;
    private static int savedPreviewY = -1;
    private int previewX, previewY;
    private boolean draggingPreview = false;
    /**
     * Distance from the preview's top-left corner to the point that was grabbed, so the box moves
     * with the cursor instead of jumping its corner to it.
     */
    private double dragOffX, dragOffY;
    /**
     * The same size is used for the hit test, the drag clamp and the drawing, so all three stay in
     * step.
     */
    private static final int PREVIEW_W = 80;
    private static final int PREVIEW_H = 80;

    public CrosshairEditorScreen() {
        super(class_2561.method_43471("gui.alvovio.editor.title"));
    }

    @Override
    protected void method_25426() {
        this.method_37067();

        int pad = 10;
        this.topY = 22;

        this.colColorW = 160;
        this.colTogglesW = 160;
        // This is the width left after the two 160-pixel columns and four 10-pixel pads. For
        // example, a screen 480 wide leaves 480 - 320 - 40 = 120.
        this.colCanvasW = this.field_22789 - colColorW - colTogglesW - pad * 4;

        this.colColor = pad;
        this.colToggles = colColor + colColorW + pad;

        // This keeps 26 pixels below the canvas for the button row. For example, a height of 270
        // gives 270 - 22 - 26 = 222.
        int availH = this.field_22790 - topY - 26;
        // The canvas is square and takes the smaller of the two limits. With 120 and 222 it gets
        // 120, and with gridSize 16 the next line rounds that down to 112, so each cell is exactly
        // 7 pixels. The result is never below 60, even when 60 is not a multiple of the grid.
        this.canvasSize = Math.min(colCanvasW, availH);
        // подогнать по сетке
        canvasSize = Math.max(60, (canvasSize / config.gridSize) * config.gridSize);
        // The canvas is right-aligned with a pad-sized margin, so any spare width ends up between
        // the toggles and the canvas.
        this.canvasX = this.field_22789 - canvasSize - pad;
        this.canvasY = topY;

        // позиция превью: при первом открытии — внизу левой колонки
        if (savedPreviewX == -1) {
            previewX = colColor;
            previewY = this.field_22790 - PREVIEW_H - 14;
        } else {
            // The stored position from an earlier drag is used as stored.
            previewX = savedPreviewX;
            previewY = savedPreviewY;
        }

        this.method_37063(new PixelCanvasWidget(canvasX, canvasY, canvasSize, config));
        buildColorColumn(colColor, topY, colColorW);
        buildToggleColumn(colToggles, topY, colTogglesW);
        buildCanvasButtons();
    }

    private void buildCanvasButtons() {
        // The row starts 3 pixels below the canvas. Five buttons and four 4-pixel gaps share the
        // canvas width, so a 112-wide canvas gives (112 - 16) / 5 = 19 pixels per button, and the
        // rounding remainder is left empty at the right.
        int by = canvasY + canvasSize + 3;
        int bx = canvasX;
        int bh = 16;
        int gap = 4;
        int bbw = (canvasSize - gap * 4) / 5;

        // Each button that changes config calls rebuild, so the sliders, toggles, picker and hex
        // field are created again showing the new values.
        method_37063(new SmallButton(bx, by, bbw, bh, class_2561.method_43471("gui.alvovio.button.clear"), () -> {
            config.clear();
            rebuild();
        }));
        method_37063(new SmallButton(bx + bbw + gap, by, bbw, bh, class_2561.method_43471("gui.alvovio.button.reset"), () -> {
            config.resetDefaults();
            rebuild();
        }));
        // The label is built from presetIndex when the button is created, so after rebuild it
        // names the preset that was just applied.
        method_37063(new SmallButton(bx + (bbw + gap) * 2, by, bbw, bh,
                class_2561.method_43469("gui.alvovio.button.preset", class_2561.method_43471(presetTranslationKeys[presetIndex])), () -> {
            presetIndex = (presetIndex + 1) % presets.length;
            config.applyPreset(presets[presetIndex]);
            rebuild();
        }));
        method_37063(new SmallButton(bx + (bbw + gap) * 3, by, bbw, bh, class_2561.method_43471("gui.alvovio.button.invert"), () -> {
            // This flips each cell inside gridSize in place. rebuild then creates the widgets
            // again like the other buttons.
            for (int x = 0; x < config.gridSize; x++)
                for (int y = 0; y < config.gridSize; y++)
                    config.pixels[x][y] = !config.pixels[x][y];
            rebuild();
        }));
        // Done goes through method_25419, so it saves the config the same way any other close
        // does.
        method_37063(new SmallButton(bx + (bbw + gap) * 4, by, bbw, bh, class_2561.method_43471("gui.alvovio.button.done"), this::method_25419));
    }

    private void buildColorColumn(int x, int y, int w) {
        // Changing the mode changes which colour the picker, swatch and hex field edit. rebuild
        // then creates them again starting from currentEditColor.
        method_37063(new SmallButton(x, y, w, 16, colorModeName(), () -> {
            editMode = (editMode + 1) % 3;
            rebuild();
        }));
        y += 20;

        // The picker's square side is w - 26, kept between 60 and 110. With w = 160 that is 134,
        // capped to 110.
        int sv = Math.min(Math.max(w - 26, 60), 110);
        // The callback stores the colour for the current mode and mirrors it into the hex field as
        // eight ARGB digits, for example 0xFF00FF00 becomes "FF00FF00". hexField is assigned only
        // further down, hence the null check.
        picker = new ColorPickerWidget(x, y, sv, currentEditColor(), color -> {
            applyColor(color);
            if (!updating && hexField != null) {
                updating = true;
                hexField.method_1852(String.format("%08X", color));
                updating = false;
            }
        });
        method_37063(picker);
        y += sv + 6;

        // предпросмотр выбранного цвета + прозрачность
        method_37063(new ColorSwatch(x, y, w, 20));
        y += 24;

        hexField = new class_342(this.field_22793, x, y, w, 16, class_2561.method_43470("HEX"));
        hexField.method_1880(8);
        // This seeds the field with the colour of the current mode, in the same eight-digit format
        // the picker callback writes.
        hexField.method_1852(String.format("%08X", currentEditColor()));
        hexField.method_1863(this::onHexChanged);
        method_37063(hexField);
        y += 22;

        // Each slider writes its config field straight through the setter on every change, with no
        // rebuild. The ranges are 1 to 8, 0 to 12 and 1 to 10.
        method_37063(new PrettySlider(x, y, w, 16, class_2561.method_43471("gui.alvovio.slider.pixel_scale"), 1, 8, config.pixelScale, v -> config.pixelScale = v));
        y += 20;
        method_37063(new PrettySlider(x, y, w, 16, class_2561.method_43471("gui.alvovio.slider.gap"), 0, 12, config.gap, v -> config.gap = v));
        y += 20;
        method_37063(new PrettySlider(x, y, w, 16, class_2561.method_43471("gui.alvovio.slider.rainbow_speed"), 1, 10, config.rainbowSpeed, v -> config.rainbowSpeed = v));
    }

    private void buildToggleColumn(int x, int y, int w) {
        int h = 16;
        int gap = 3;
        // Toggles read their value through the getter each frame and write through the setter, so
        // they need no rebuild. Rows are spaced 19 pixels apart.
        addToggle(x, y, w, h, class_2561.method_43471("gui.alvovio.toggle.enabled"),       () -> config.enabled,         v -> config.enabled = v);
        y += h + gap;
        addToggle(x, y, w, h, class_2561.method_43471("gui.alvovio.toggle.outline"),       () -> config.outlineEnabled,  v -> config.outlineEnabled = v);
        y += h + gap;
        addToggle(x, y, w, h, class_2561.method_43471("gui.alvovio.toggle.center_dot"),    () -> config.centerDot,       v -> config.centerDot = v);
        y += h + gap;
        addToggle(x, y, w, h, class_2561.method_43471("gui.alvovio.toggle.fill_rainbow"),  () -> config.fillRainbow,     v -> config.fillRainbow = v);
        y += h + gap;
        addToggle(x, y, w, h, class_2561.method_43471("gui.alvovio.toggle.outline_rainbow"), () -> config.outlineRainbow, v -> config.outlineRainbow = v);
        y += h + gap;
        addToggle(x, y, w, h, class_2561.method_43471("gui.alvovio.toggle.pulse"),         () -> config.pulseEnabled,    v -> config.pulseEnabled = v);
        y += h + gap;
        addToggle(x, y, w, h, class_2561.method_43471("gui.alvovio.toggle.target_color"),  () -> config.targetColorEnabled, v -> config.targetColorEnabled = v);
        y += h + gap;
        addToggle(x, y, w, h, class_2561.method_43471("gui.alvovio.toggle.target_living_only"), () -> config.targetLivingOnly, v -> config.targetLivingOnly = v);
        y += h + gap;
        addToggle(x, y, w, h, class_2561.method_43471("gui.alvovio.toggle.hide_when_using"), () -> config.hideWhenUsingItem, v -> config.hideWhenUsingItem = v);
    }

    private void addToggle(int x, int y, int w, int h, class_2561 label, BooleanSupplier getter, Consumer<Boolean> setter) {
        method_37063(new PrettyToggle(x, y, w, h, label, getter, setter));
    }

    /**
     * This uses the same editMode mapping as currentEditColor and applyColor, so all three must
     * change together.
     */
    private class_2561 colorModeName() {
        return switch (editMode) {
            case 0 -> class_2561.method_43471("gui.alvovio.editor.color_fill");
            case 1 -> class_2561.method_43471("gui.alvovio.editor.color_outline");
            default -> class_2561.method_43471("gui.alvovio.editor.color_target");
        };
    }

    private int currentEditColor() {
        return switch (editMode) {
            case 0 -> config.fillColor;
            case 1 -> config.outlineColor;
            default -> config.targetColor;
        };
    }

    private void applyColor(int color) {
        switch (editMode) {
            case 0 -> config.fillColor = color;
            case 1 -> config.outlineColor = color;
            default -> config.targetColor = color;
        }
    }

    /**
     * This runs on every edit of the hex field. Blank text and anything that fails to parse are
     * ignored, so the colour stays as it was while a value is half typed. Six digits or fewer are
     * taken as RGB and forced opaque, for example "FF0000" becomes 0xFFFF0000. Seven or eight
     * digits are taken as ARGB, for example "80FF0000" keeps alpha 0x80. Parsing as long lets
     * eight-digit values above 0x7FFFFFFF through, and the cast keeps the low 32 bits.
     */
    private void onHexChanged(String text) {
        if (updating) return;
        try {
            String t = text.trim();
            if (t.isEmpty()) return;
            long v = Long.parseLong(t, 16);
            int color = t.length() <= 6 ? 0xFF000000 | (int) (v & 0xFFFFFF) : (int) v;
            // Set so that, if picker.setColor fires its callback, the callback does not rewrite
            // the text being typed.
            updating = true;
            applyColor(color);
            if (picker != null) picker.setColor(color);
            updating = false;
        } catch (Exception ignored) {}
    }

    /**
     * This re-runs method_25426, so the layout fields are computed again and every widget is
     * constructed again from config. The preview position and editMode survive because
     * method_25426 does not reset them.
     */
    private void rebuild() {
        this.method_37067();
        this.method_25426();
    }

    // перетаскивание превью мышью
    @Override
    public boolean method_25402(double mx, double my, int button) {
        // The preview is checked before super, so a left click on it starts a drag and the click
        // is consumed even where it overlaps a widget.
        if (button == 0 && mx >= previewX && mx < previewX + PREVIEW_W && my >= previewY && my < previewY + PREVIEW_H) {
            draggingPreview = true;
            dragOffX = mx - previewX;
            dragOffY = my - previewY;
            return true;
        }
        return super.method_25402(mx, my, button);
    }

    @Override
    public boolean method_25403(double mx, double my, int button, double dx, double dy) {
        if (draggingPreview && button == 0) {
            // The box is clamped so it stays fully on screen. For example, a width of 480 keeps
            // previewX between 0 and 400. Each move also updates the static copy.
            previewX = (int) Math.max(0, Math.min(this.field_22789 - PREVIEW_W, mx - dragOffX));
            previewY = (int) Math.max(0, Math.min(this.field_22790 - PREVIEW_H, my - dragOffY));
            savedPreviewX = previewX;
            savedPreviewY = previewY;
            return true;
        }
        return super.method_25403(mx, my, button, dx, dy);
    }

    @Override
    public boolean method_25406(double mx, double my, int button) {
        // Only a release that ends a preview drag is consumed, and every other release goes to
        // super.
        if (button == 0 && draggingPreview) {
            draggingPreview = false;
            return true;
        }
        return super.method_25406(mx, my, button);
    }

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF0B0D12);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Draw order is background, then the panels and headings, then the widgets through super,
        // and the preview last, so the preview appears on top of the widgets.
        method_25420(ctx, mouseX, mouseY, delta);

        // панели колонок
        ctx.method_25294(colColor - 6, topY - 6, canvasX - 6, this.field_22790 - 6, 0xEE13161D);
        // method_25294 takes two corners while method_49601 takes a width and a height, which is
        // why the arguments differ for the same panel.
        ctx.method_49601(colColor - 6, topY - 6, canvasX - colColor, this.field_22790 - topY, 0xFF2E3440);
        ctx.method_25294(colToggles - 5, topY, colToggles - 4, this.field_22790 - 10, 0xFF2E3440); // сепаратор
        ctx.method_25294(canvasX - 4, topY - 6, this.field_22789 - 4, this.field_22790 - 6, 0xEE0F1117);
        ctx.method_49601(canvasX - 4, topY - 6, this.field_22789 - canvasX, this.field_22790 - topY, 0xFF2E3440);

        ctx.method_27534(field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFFFF);
        ctx.method_51430(field_22793, class_2561.method_43471("gui.alvovio.editor.color").method_30937(), colColor, topY - 14, 0xFF8892A4, false);
        ctx.method_51430(field_22793, class_2561.method_43471("gui.alvovio.editor.functions").method_30937(), colToggles, topY - 14, 0xFF8892A4, false);
        ctx.method_51430(field_22793, class_2561.method_43471("gui.alvovio.editor.drawing").method_30937(), canvasX, topY - 14, 0xFF8892A4, false);

        super.method_25394(ctx, mouseX, mouseY, delta);

        drawPreview(ctx, mouseX, mouseY);
    }

    /** Плавающее превью прицела — перетаскивается мышью, показывает полный состав прицела. */
    private void drawPreview(class_332 ctx, int mx, int my) {
        // This uses the same hit test as method_25402, so the highlight shows exactly where a drag
        // can start.
        boolean hover = mx >= previewX && mx < previewX + PREVIEW_W && my >= previewY && my < previewY + PREVIEW_H;
        ctx.method_25294(previewX, previewY, previewX + PREVIEW_W, previewY + PREVIEW_H, 0xFF111418);
        ctx.method_49601(previewX, previewY, PREVIEW_W, PREVIEW_H, hover ? 0xFF6078FF : 0xFF343B4A);
        class_2561 previewText = hover
                ? class_2561.method_43471("gui.alvovio.preview.hover")
                : class_2561.method_43471("gui.alvovio.preview");
        ctx.method_51430(field_22793, previewText.method_30937(), previewX, previewY - 12, hover ? 0xFF8892A4 : 0xFF505868, false);

        // Each grid cell is drawn as 2 by 2 pixels centred on the box. With gs 16 the pattern is
        // 32 pixels wide and starts 16 pixels left of cx. The gap pushes each cell off cells away
        // from the middle index c on each axis: with c 8 and gap 2, column 3 moves to 1, column 12
        // moves to 14, and column 8 stays put.
        int cx = previewX + PREVIEW_W / 2;
        int cy = previewY + PREVIEW_H / 2;
        int gs = config.gridSize;
        int scale = 2;
        int c = gs / 2;
        int off = config.gap;
        boolean[][] p = config.pixels;
        int fill = config.currentFill(false);
        int outline = config.currentOutline();
        int startX = cx - (gs * scale) / 2;
        int startY = cy - (gs * scale) / 2;

        // The outline pass visits every empty cell, including a one-cell ring outside the grid,
        // that touches a filled cell, even diagonally. It uses the same gap shift as the fill and
        // runs first, so fill cells cover it where shifted positions overlap.
        if (config.outlineEnabled) {
            for (int x = -1; x <= gs; x++) {
                for (int y = -1; y <= gs; y++) {
                    if (isFilled(p, gs, x, y) || !hasFilledNeighbor(p, gs, x, y)) continue;
                    int ox = off * Integer.signum(x - c);
                    int oy = off * Integer.signum(y - c);
                    int sx = startX + (x + ox) * scale;
                    int sy = startY + (y + oy) * scale;
                    ctx.method_25294(sx, sy, sx + scale, sy + scale, outline);
                }
            }
        }
        for (int x = 0; x < gs; x++) {
            for (int y = 0; y < gs; y++) {
                if (!p[x][y]) continue;
                int ox = off * Integer.signum(x - c);
                int oy = off * Integer.signum(y - c);
                int sx = startX + (x + ox) * scale;
                int sy = startY + (y + oy) * scale;
                ctx.method_25294(sx, sy, sx + scale, sy + scale, fill);
            }
        }
        // The centre dot is 3 by 3 pixels on the box centre in the fill colour, independent of the
        // grid and of the gap.
        if (config.centerDot) {
            ctx.method_25294(cx - 1, cy - 1, cx + 2, cy + 2, fill);
        }
    }

    /**
     * Coordinates outside the grid count as empty, so the outline ring from -1 to gs can be probed
     * without index errors.
     */
    private static boolean isFilled(boolean[][] p, int gs, int x, int y) {
        return x >= 0 && y >= 0 && x < gs && y < gs && p[x][y];
    }

    /**
     * This checks all eight surrounding cells, diagonals included, and skips the cell itself.
     */
    private static boolean hasFilledNeighbor(boolean[][] p, int gs, int x, int y) {
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
                if ((dx != 0 || dy != 0) && isFilled(p, gs, x + dx, y + dy)) return true;
        return false;
    }

    @Override
    public void method_25419() {
        // Saving happens before super, so Done, Escape and any other path through method_25419 all
        // save.
        config.save();
        super.method_25419();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /** Компактная современная кнопка. */
    private static class SmallButton extends class_4264 {
        private final Runnable action;

        SmallButton(int x, int y, int w, int h, class_2561 text, Runnable action) {
            super(x, y, w, h, text);
            this.action = action;
        }

        @Override
        public void method_25306() {
            action.run();
        }

        @Override
        protected void method_47399(class_6382 builder) {}

        @Override
        public void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
            class_310 mc = class_310.method_1551();
            boolean hover = method_49606();
            ctx.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, hover ? 0xFF30384A : 0xFF1E2330);
            ctx.method_49601(this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, hover ? 0xFF6078FF : 0xFF3A4150);
            int tw = mc.field_1772.method_27525(this.method_25369());
            ctx.method_51439(mc.field_1772, this.method_25369(), this.method_46426() + (this.field_22758 - tw) / 2, this.method_46427() + (this.field_22759 - 8) / 2, 0xFFE6EAF2, false);
        }
    }

    /** Переключатель вкл/выкл в современном стиле. */
    private static class PrettyToggle extends class_4264 {
        private final BooleanSupplier getter;
        private final Consumer<Boolean> setter;

        PrettyToggle(int x, int y, int w, int h, class_2561 text, BooleanSupplier getter, Consumer<Boolean> setter) {
            super(x, y, w, h, text);
            this.getter = getter;
            this.setter = setter;
        }

        @Override
        public void method_25306() {
            setter.accept(!getter.getAsBoolean());
        }

        @Override
        protected void method_47399(class_6382 builder) {}

        @Override
        public void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
            class_310 mc = class_310.method_1551();
            boolean on = getter.getAsBoolean();
            boolean hover = method_49606();
            // подложка
            ctx.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, hover ? 0xFF272D3A : 0xFF1A1E28);
            ctx.method_49601(this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, hover ? 0xFF4A566B : 0xFF2C3040);
            // метка слева
            ctx.method_51439(mc.field_1772, this.method_25369(), this.method_46426() + 5, this.method_46427() + (this.field_22759 - 8) / 2, 0xFFCDD4E0, false);
            // переключатель-пилюля справа
            int sw = 32;
            // The pill is 32 pixels wide, 3 pixels in from the right edge and inset 2 pixels top
            // and bottom, so a 16-pixel row gets a 12-pixel pill.
            int sx = this.method_46426() + this.field_22758 - sw - 3;
            int sy = this.method_46427() + 2;
            int sh = this.field_22759 - 4;
            int pill = on ? 0xFF1E6B40 : 0xFF2A2E38;
            ctx.method_25294(sx, sy, sx + sw, sy + sh, pill);
            ctx.method_49601(sx, sy, sw, sh, on ? 0xFF4CDB80 : 0xFF4A5060);
            String stateText = on ? "ВКЛ" : "ВЫКЛ";
            int tw = mc.field_1772.method_1727(stateText);
            ctx.method_51433(mc.field_1772, stateText, sx + (sw - tw) / 2, sy + (sh - 8) / 2, on ? 0xFF80FFB0 : 0xFF707888, false);
        }
    }

    /** Ползунок в современном стиле. */
    private static class PrettySlider extends class_357 {
        private final class_2561 label;
        private final int min;
        private final int max;
        private final IntConsumer setter;

        PrettySlider(int x, int y, int w, int h, class_2561 label, int min, int max, int cur, IntConsumer setter) {
            super(x, y, w, h, class_2561.method_43473(), (double) (cur - min) / (max - min));
            this.label = label;
            this.min = min;
            this.max = max;
            this.setter = setter;
            // Called here so the label shows the starting value before any interaction.
            method_25346();
        }

        private int intValue() {
            return min + (int) Math.round(this.field_22753 * (max - min));
        }

        @Override
        protected void method_25346() {
            // Текст уже содержит значение через literal — без формата %s
            this.method_25355(class_2561.method_43470(label.getString() + ": " + intValue()));
        }

        @Override
        protected void method_25344() {
            // Pushes the rounded value to the setter. setFromMouse calls this on every press and
            // drag step, so config changes while dragging.
            setter.accept(intValue());
        }

        @Override
        public boolean method_25402(double mx, double my, int button) {
            // A left press inside the slider jumps the value to the cursor and calls
            // method_25365(true). Drags are then followed only while method_25370 is true, and
            // method_25406 calls method_25365(false) on release.
            if (button == 0 && this.method_25405(mx, my)) {
                this.method_25365(true);
                setFromMouse(mx);
                return true;
            }
            return false;
        }

        @Override
        public boolean method_25403(double mx, double my, int button, double dx, double dy) {
            if (button == 0 && this.method_25370()) {
                setFromMouse(mx);
                return true;
            }
            return false;
        }

        @Override
        public boolean method_25406(double mx, double my, int button) {
            this.method_25365(false);
            return super.method_25406(mx, my, button);
        }

        private void setFromMouse(double mx) {
            // The fraction is measured along the same track the render method draws, from x + 5
            // over width - 10, then clamped. With width 160 and the cursor at x + 80 it is 75 /
            // 150 = 0.5, and a cursor left of the track gives 0.
            double raw = (mx - (this.method_46426() + 5)) / (this.field_22758 - 10);
            this.field_22753 = Math.max(0.0, Math.min(1.0, raw));
            this.method_25344();
            method_25346();
        }

        @Override
        public void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
            class_310 mc = class_310.method_1551();
            // подложка
            ctx.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, 0xFF1A1E28);
            ctx.method_49601(this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, 0xFF2C3040);
            // дорожка
            int barX = this.method_46426() + 5;
            // The track is 2 pixels tall and sits 5 pixels above the bottom edge, under the label.
            // The knob is drawn around the filled length.
            int barY = this.method_46427() + this.field_22759 - 5;
            int barW = this.field_22758 - 10;
            ctx.method_25294(barX, barY, barX + barW, barY + 2, 0xFF30364A);
            ctx.method_25294(barX, barY, barX + (int) (barW * this.field_22753), barY + 2, 0xFF5D7CFF);
            // ползунок
            int knob = barX + (int) (barW * this.field_22753);
            ctx.method_25294(knob - 2, barY - 3, knob + 3, barY + 4, 0xFFFFFFFF);
            ctx.method_51439(mc.field_1772, this.method_25369(), this.method_46426() + 5, this.method_46427() + 2, 0xFFCDD4E0, false);
        }
    }

    /** Предпросмотр текущего цвета на шашечках, чтобы была видна прозрачность. */
    private class ColorSwatch extends class_4264 {
        ColorSwatch(int x, int y, int w, int h) {
            super(x, y, w, h, class_2561.method_43473());
        }

        @Override protected void method_47399(class_6382 builder) {}

        @Override
        public void method_25306() {}

        @Override
        public void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
            int color = currentEditColor();
            int sw = this.field_22758 - 6;
            int sh = this.field_22759 - 6;
            int sx = this.method_46426() + 3;
            int sy = this.method_46427() + 3;
            // шашечки фона для прозрачности
            for (int yy = 0; yy < sh; yy += 4)
                for (int xx = 0; xx < sw; xx += 4) {
                    // The squares alternate in 4-pixel steps, and the last row and column are cut
                    // by Math.min to fit the inner area. The colour is drawn over them, so a
                    // translucent alpha shows the pattern through.
                    boolean c = ((xx / 4) + (yy / 4)) % 2 == 0;
                    ctx.method_25294(sx + xx, sy + yy, sx + Math.min(xx + 4, sw), sy + Math.min(yy + 4, sh), c ? 0xFFB0B0B0 : 0xFF707070);
                }
            ctx.method_25294(sx, sy, sx + sw, sy + sh, color);
            ctx.method_49601(sx, sy, sw, sh, 0xFF5A6070);
        }
    }
}
