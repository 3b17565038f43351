/*
 * Draws and edits the crosshair pattern in CrosshairConfig.pixels as a square grid. Each frame it
 * draws a frame, a checkered background per cell, the cells that are set in the fill colour, and
 * then translucent grid lines. Pressing or dragging with the left button sets the cell under the
 * cursor and other buttons clear it, writing straight into the shared config.
 */
package com.alvovio.client.gui;

import com.alvovio.client.CrosshairConfig;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/** Холст сетки для рисования пикселей мышью. */
public class PixelCanvasWidget extends class_339 {
    private final CrosshairConfig config;

    public PixelCanvasWidget(int x, int y, int size, CrosshairConfig config) {
        super(x, y, size, size, class_2561.method_43473());
        this.config = config;
    }

    /**
     * Integer division, so 112 / 16 gives 7. Any leftover pixels of the widget width stay outside
     * the grid.
     */
    private int cellSize() {
        return this.field_22758 / config.gridSize;
    }

    @Override
    protected void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        int cs = cellSize();
        int gs = config.gridSize;
        int fill = config.currentFill(false);

        // рамка
        ctx.method_25294(this.method_46426() - 1, this.method_46427() - 1, this.method_46426() + cs * gs + 1, this.method_46427() + cs * gs + 1, 0xFF555555);

        for (int gx = 0; gx < gs; gx++) {
            for (int gy = 0; gy < gs; gy++) {
                int px = this.method_46426() + gx * cs;
                int py = this.method_46427() + gy * cs;
                // шашечки фона
                boolean check = ((gx + gy) & 1) == 0;
                ctx.method_25294(px, py, px + cs, py + cs, check ? 0xFF2B2B2B : 0xFF232323);
                if (config.pixels[gx][gy]) {
                    ctx.method_25294(px, py, px + cs, py + cs, fill);
                }
            }
        }
        // сетка
        for (int i = 0; i <= gs; i++) {
            // Lines fall on every cell boundary from 0 to gs, 1 pixel wide, in white with alpha
            // 0x30.
            ctx.method_25294(this.method_46426() + i * cs, this.method_46427(), this.method_46426() + i * cs + 1, this.method_46427() + cs * gs, 0x30FFFFFF);
            ctx.method_25294(this.method_46426(), this.method_46427() + i * cs, this.method_46426() + cs * gs, this.method_46427() + i * cs + 1, 0x30FFFFFF);
        }
    }

    /**
     * The cursor offset is divided by the cell size and truncated, so an offset of 20 with cs 7
     * gives cell 2. The bounds check drops points in leftover pixels past the last cell.
     */
    private void paint(double mouseX, double mouseY, boolean value) {
        int cs = cellSize();
        int gx = (int) ((mouseX - this.method_46426()) / cs);
        int gy = (int) ((mouseY - this.method_46427()) / cs);
        if (gx >= 0 && gx < config.gridSize && gy >= 0 && gy < config.gridSize) {
            config.pixels[gx][gy] = value;
        }
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        // A press outside the widget returns false, so it stays available to other handlers.
        if (!this.method_25405(mx, my)) return false;
        paint(mx, my, button == 0);
        return true;
    }

    @Override
    public boolean method_25403(double mx, double my, int button, double dx, double dy) {
        // A drag that leaves the widget returns false and stops painting until it comes back
        // inside.
        if (!this.method_25405(mx, my)) return false;
        paint(mx, my, button == 0); // ЛКМ — рисовать, остальные кнопки — стирать
        return true;
    }

    @Override
    protected void method_47399(class_6382 builder) {}
}
