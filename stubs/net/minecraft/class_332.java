// Stand-in for Minecraft's draw context (intermediary class_332); not part of the mod (see README).
package net.minecraft;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Draws with Java2D into an image. Coordinates are GUI units: the base transform is the window's
 * scale, then whatever the matrices hold. Colours are ARGB and blend over what is there.
 */
public class class_332 {
    private final Graphics2D g;
    private final AffineTransform base;
    private final int width;
    private final int height;
    private final class_4587 matrices = new class_4587();

    public class_332(class_1041 window, BufferedImage image) {
        this.g = image.createGraphics();
        this.base = AffineTransform.getScaleInstance(window.method_4495(), window.method_4495());
        this.width = window.method_4486();
        this.height = window.method_4502();
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    private Graphics2D with(int color) {
        AffineTransform t = new AffineTransform(base);
        t.concatenate(matrices.top());
        g.setTransform(t);
        g.setColor(new Color(color, true));
        return g;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        with(color).fill(new Rectangle(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
    }

    /** Vertical gradient from the top colour to the bottom one. */
    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
        with(top).setPaint(new GradientPaint(0, y1, new Color(top, true), 0, y2, new Color(bottom, true)));
        g.fill(new Rectangle(x1, y1, x2 - x1, y2 - y1));
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /**
     * Text whose top is at y; the shadow is the colour at a quarter brightness, one unit
     * down-right. Returns the x where the text ends.
     */
    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        if (shadow) method_51433(font, text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000, false);
        with(color).setFont(font.font);
        g.drawString(text, x, y + 7);
        return x + font.method_1727(text);
    }

    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(font, text.getString(), x, y, color, shadow);
    }

    public int method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
        return method_51433(font, text.getString(), x, y, color, shadow);
    }

    /** Text centred on x, with a shadow. */
    public void method_27534(class_327 font, class_2561 text, int x, int y, int color) {
        method_51439(font, text, x - font.method_27525(text) / 2, y, color, true);
    }
}
