// Stand-in for Minecraft's pressable widget (intermediary class_4264); not part of the mod (see README).
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306();

    /** A left press inside the widget presses it. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The game's widget also needs it active and plays a click sound.
        if (button != 0 || !method_25405(mouseX, mouseY)) return false;
        method_25306();
        return true;
    }
}
