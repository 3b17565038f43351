// Stand-in for Minecraft's slider widget (intermediary class_357); not part of the mod (see README).
package net.minecraft;

public abstract class class_357 extends class_339 {
    /** 0..1 along the track. */
    protected double field_22753;

    /**
     * This stub takes no clicks or drags, unlike the game's slider.
     */
    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
