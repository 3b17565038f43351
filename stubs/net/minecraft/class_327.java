// Stand-in for Minecraft's text renderer (intermediary class_327); not part of the mod (see README).
package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

/** Widths in GUI units of the same font the draw context draws text with. */
public class class_327 {
    final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private final FontRenderContext context = new FontRenderContext(null, false, false);

    public int method_1727(String text) {
        // These are Java2D widths, not the game's glyph widths.
        return (int) Math.ceil(font.getStringBounds(text, context).getWidth());
    }

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }
}
