/*
 * Draws the configured pixel-grid crosshair at the screen centre on each HUD pass, unless the
 * config is disabled or an early check fails. Cells come from CrosshairConfig.pixels and colours
 * from currentFill and currentOutline, with isTargeting deciding whether the target fill is used.
 * Three passes draw the outline ring, then the filled cells, then the optional centre dot.
 */
package com.alvovio.client;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_4587;

public class CrosshairRenderer {

    public static void render(class_332 ctx) {
        class_310 mc = class_310.method_1551();
        CrosshairConfig cfg = CrosshairConfig.get();
        if (!cfg.enabled) return;
        if (mc.field_1755 != null) return;
        if (!mc.field_1690.method_31044().method_31034()) return;
        if (cfg.hideWhenUsingItem && mc.field_1724 != null && mc.field_1724.method_6115()) return;

        boolean targeting = isTargeting(mc, cfg);

        int cx = ctx.method_51421() / 2;
        int cy = ctx.method_51443() / 2;

        // Draw in real screen pixels (undo the GUI scale), centred on the screen.
        float inv = (float) (1.0 / mc.method_22683().method_4495());
        class_4587 matrices = ctx.method_51448();
        matrices.method_22903();
        matrices.method_46416(cx, cy, 0f);
        matrices.method_22905(inv, inv, 1f);

        int gs = cfg.gridSize;
        // Clamped to at least 1 so a zero or negative scale cannot produce empty or inverted
        // rectangles.
        int px = Math.max(1, cfg.pixelScale);
        int c = gs / 2;
        int off = cfg.gap;

        boolean[][] p = cfg.pixels;
        int fill = cfg.currentFill(targeting);
        int outline = cfg.currentOutline();

        // Centres the grid on the origin: gridSize 13 and scale 2 give -13, so cell 6 spans -1 to
        // 1.
        int startX = -(gs * px) / 2;
        int startY = -(gs * px) / 2;

        // 1) Outline
        if (cfg.outlineEnabled) {
            // Runs one cell past each edge so cells on the grid border get outline too; only empty
            // cells with a filled neighbour, diagonals included, are painted.
            for (int x = -1; x <= gs; x++) {
                for (int y = -1; y <= gs; y++) {
                    if (isFilled(p, gs, x, y)) continue;
                    if (!hasFilledNeighbor(p, gs, x, y)) continue;
                    // The gap pushes each cell away from the centre row and column by off cells
                    // along each axis: with gap 1 and c 6, cell 9 moves to 10, cell 3 moves to 2,
                    // and cell 6 stays put.
                    int ox = off * Integer.signum(x - c);
                    int oy = off * Integer.signum(y - c);
                    int sx = startX + (x + ox) * px;
                    int sy = startY + (y + oy) * px;
                    ctx.method_25294(sx, sy, sx + px, sy + px, outline);
                }
            }
        }

        // 2) Fill
        for (int x = 0; x < gs; x++) {
            for (int y = 0; y < gs; y++) {
                if (!p[x][y]) continue;
                int ox = off * Integer.signum(x - c);
                int oy = off * Integer.signum(y - c);
                int sx = startX + (x + ox) * px;
                int sy = startY + (y + oy) * px;
                ctx.method_25294(sx, sy, sx + px, sy + px, fill);
            }
        }

        // 3) Centred dot
        if (cfg.centerDot) {
            // Spans px pixels around the origin, and for odd px the extra pixel falls right and
            // down: px 3 covers -1 to 2, which matches the grid's centre cell.
            ctx.method_25294(-px / 2, -px / 2, px - px / 2, px - px / 2, fill);
        }

        matrices.method_22909();
    }

    private static boolean isTargeting(class_310 mc, CrosshairConfig cfg) {
        if (!cfg.targetColorEnabled) return false;
        class_239 hit = mc.field_1765;
        if (hit == null || hit.method_17783() != class_239.class_240.field_1331) return false;
        class_1297 e = ((class_3966) hit).method_17782();
        if (cfg.targetLivingOnly) return e instanceof class_1309;
        return true;
    }

    private static boolean isFilled(boolean[][] p, int gs, int x, int y) {
        return x >= 0 && y >= 0 && x < gs && y < gs && p[x][y];
    }

    private static boolean hasFilledNeighbor(boolean[][] p, int gs, int x, int y) {
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++) {
                if (dx == 0 && dy == 0) continue;
                if (isFilled(p, gs, x + dx, y + dy)) return true;
            }
        return false;
    }
}
