/*
 * Edits one ARGB colour through three side-by-side regions, each svSize tall: a saturation/value
 * square, a hue strip and an alpha strip. setColor splits ARGB into the hue, sat, val and alpha
 * fields; drawing and mouse handling work only on those fields; getColor rebuilds ARGB from them.
 * A press records the region in dragging, later drags keep updating that region, and release
 * clears it, with every update passed to onChange.
 */
package com.alvovio.client.gui;

import com.alvovio.client.ColorUtil;

import java.util.function.IntConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/**
 * Compact HSV + alpha picker.
 * - Square: SV plane (saturation right, value top → black bottom).
 * - Vertical strip: hue.
 * - Vertical strip: alpha.
 *
 * The widget is a single clickable widget; mouse interaction inside the bars is
 * implemented directly (so we don't need to split it into several controls).
 */
public class ColorPickerWidget extends class_339 {

    private float hue;
    private float sat;
    private float val;
    private float alpha;

    private final int svSize;
    private final IntConsumer onChange;

    private static final int BAR_W = 8;
    private static final int GAP = 5;

    public ColorPickerWidget(int x, int y, int svSize, int initialArgb, IntConsumer onChange) {
        // Width is the square plus two gap-and-bar pairs: svSize 100 gives 126, with hueX at x +
        // 105 and alphaX at x + 118.
        super(x, y, svSize + GAP + BAR_W + GAP + BAR_W, svSize, class_2561.method_43473());
        this.svSize = svSize;
        this.onChange = onChange;
        setColor(initialArgb);
    }

    public void setColor(int argb) {
        this.alpha = ((argb >>> 24) & 0xFF) / 255f;
        float[] hsv = ColorUtil.rgbToHsv(argb & 0xFFFFFF);
        this.hue = hsv[0];
        this.sat = hsv[1];
        this.val = hsv[2];
    }

    public int getColor() {
        int rgb = ColorUtil.hsvToRgb(hue, sat, val);
        // Truncates, so alpha 1 gives 255 and alpha 0.5 gives 127.
        int a = (int) (alpha * 255f);
        return (a << 24) | rgb;
    }

    private int svX() { return method_46426(); }
    private int svY() { return method_46427(); }
    private int hueX() { return method_46426() + svSize + GAP; }
    private int alphaX() { return method_46426() + svSize + GAP + BAR_W + GAP; }

    @Override
    protected void method_48579(class_332 ctx, int mx, int my, float delta) {
        // ===== SV square =====
        // Render column-by-column: top colour = hue at this S with full value, fading to black.
        for (int i = 0; i < svSize; i++) {
            // Column i has saturation i / svSize, so the right edge approaches but never reaches
            // 1; each column fades down to black, giving value 1 at the top and 0 at the bottom.
            float s = (float) i / svSize;
            int top = 0xFF000000 | ColorUtil.hsvToRgb(hue, s, 1f);
            ctx.method_25296(svX() + i, svY(),
                             svX() + i + 1, svY() + svSize,
                             top, 0xFF000000);
        }
        // White border around the square
        ctx.method_49601(svX(), svY(), svSize, svSize, 0xFFFFFFFF);

        // SV cursor
        int cx = svX() + (int) (sat * svSize);
        // Value is inverted because it rises towards the top; the two rectangles draw a 5 by 5
        // black square behind a 3 by 3 white one.
        int cy = svY() + (int) ((1f - val) * svSize);
        ctx.method_25294(cx - 2, cy - 2, cx + 3, cy + 3, 0xFF000000);
        ctx.method_25294(cx - 1, cy - 1, cx + 2, cy + 2, 0xFFFFFFFF);

        // ===== Hue strip =====
        int hx = hueX();
        int[] stops = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};
        // Six segments of svSize / 6 pixels each blend between neighbouring stops: red, yellow,
        // green, cyan, blue, magenta and back to red.
        int seg = svSize / 6;
        for (int i = 0; i < 6; i++) {
            ctx.method_25296(hx, svY() + i * seg, hx + BAR_W, svY() + (i + 1) * seg,
                             stops[i], stops[i + 1]);
        }
        int hcy = svY() + (int) (hue * svSize);
        ctx.method_25294(hx - 2, hcy - 1, hx + BAR_W + 2, hcy + 1, 0xFFFFFFFF);

        // ===== Alpha strip (checkerboard background, then alpha gradient) =====
        int ax = alphaX();
        // Alternating light and dark 4-pixel bands; Math.min cuts the last band so it ends at the
        // strip's bottom.
        for (int yy = 0; yy < svSize; yy += 4) {
            int col = ((yy / 4) & 1) == 0 ? 0xFFBBBBBB : 0xFF777777;
            ctx.method_25294(ax, svY() + yy, ax + BAR_W, svY() + Math.min(yy + 4, svSize), col);
        }
        int full = 0xFF000000 | ColorUtil.hsvToRgb(hue, sat, val);
        // Opaque colour at the top fades to fully transparent at the bottom, which matches the
        // cursor below placing alpha 1 at the top.
        ctx.method_25296(ax, svY(), ax + BAR_W, svY() + svSize, full, full & 0x00FFFFFF);

        int acy = svY() + (int) ((1f - alpha) * svSize);
        ctx.method_25294(ax - 2, acy - 1, ax + BAR_W + 2, acy + 1, 0xFFFFFFFF);
    }

    /** 0 = none, 1 = SV square, 2 = hue strip, 3 = alpha strip */
    private int dragging = 0;

    private boolean in(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    private void updateByDragging(double mx, double my) {
        if (dragging == 1) {
            // clamp keeps each value in 0..1 when the pointer leaves the region mid-drag; with
            // svSize 100, a pointer 25 right of and 80 below the square's corner gives sat 0.25
            // and val 0.2.
            sat = clamp((float) (mx - svX()) / svSize);
            val = 1f - clamp((float) (my - svY()) / svSize);
            fireChange();
        } else if (dragging == 2) {
            hue = clamp((float) (my - svY()) / svSize);
            fireChange();
        } else if (dragging == 3) {
            alpha = 1f - clamp((float) (my - svY()) / svSize);
            fireChange();
        }
    }

    private void fireChange() {
        if (onChange != null) onChange.accept(getColor());
    }

    private static float clamp(float v) { return Math.max(0f, Math.min(1f, v)); }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        // 0 = left mouse button. Ignore right/middle.
        if (button != 0) return false;
        // The regions are separated by GAP, and in() excludes the right and bottom edges, so a
        // press starts at most one drag.
        if (in(mx, my, svX(), svY(), svSize, svSize)) {
            dragging = 1; updateByDragging(mx, my); return true;
        }
        if (in(mx, my, hueX(), svY(), BAR_W, svSize)) {
            dragging = 2; updateByDragging(mx, my); return true;
        }
        if (in(mx, my, alphaX(), svY(), BAR_W, svSize)) {
            dragging = 3; updateByDragging(mx, my); return true;
        }
        return false;
    }

    @Override
    public boolean method_25403(double mx, double my, int button, double dx, double dy) {
        if (button != 0) return false;
        // Without a drag started by a press inside the widget, this returns false and the event is
        // not consumed.
        if (dragging == 0) return false;
        updateByDragging(mx, my);
        return true;
    }

    @Override
    public boolean method_25406(double mx, double my, int button) {
        // Releasing the left button ends the current drag.
        if (button == 0 && dragging != 0) { dragging = 0; return true; }
        return false;
    }

    @Override
    protected void method_47399(class_6382 builder) {}
}
