// Stand-in for Minecraft's text field (intermediary class_342); not part of the mod (see README).
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 font;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> listener;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /**
     * Minecraft's text field also cuts text already over the new limit; this stub only stores it,
     * so the cut waits for method_1852.
     */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    /** Cuts the text to the maximum length, then tells the changed listener. */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (listener != null) listener.accept(this.text);
    }

    public String method_1882() {
        return text;
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    @Override
    protected void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        ctx.method_25294(x - 1, y - 1, x + field_22758 + 1, y + field_22759 + 1, 0xFFA0A0A0);
        ctx.method_25294(x, y, x + field_22758, y + field_22759, 0xFF000000);
        ctx.method_51433(font, text, x + 4, y + (field_22759 - 8) / 2, 0xFFE0E0E0, true);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
