package com.alvovio.client;

import java.awt.Color;

/**
 * HSV conversions for the picker and the rainbow; h, s and v all run 0..1 and RGB is 0xRRGGBB.
 */
public final class ColorUtil {

    /** Alpha bits are left zero, so callers OR their own alpha in; h = 1 is red again. */
    public static int hsvToRgb(float h, float s, float v) {
        return Color.HSBtoRGB(h, s, v) & 0xFFFFFF;
    }

    /** Reads the low 24 bits; grey gives s = 0 and h = 0, black gives v = 0. */
    public static float[] rgbToHsv(int rgb) {
        // With a null array, RGBtoHSB allocates a new one, so each call returns a fresh array.
        return Color.RGBtoHSB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, null);
    }
}
