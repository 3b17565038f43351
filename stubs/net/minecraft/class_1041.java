// Stand-in for Minecraft's window (intermediary class_1041); not part of the mod (see README).
package net.minecraft;

public class class_1041 {
    public int framebufferWidth;
    public int framebufferHeight;
    public double scaleFactor;

    public class_1041(int framebufferWidth, int framebufferHeight, double scaleFactor) {
        this.framebufferWidth = framebufferWidth;
        this.framebufferHeight = framebufferHeight;
        this.scaleFactor = scaleFactor;
    }

    public double method_4495() {
        return scaleFactor;
    }

    /** GUI width: the framebuffer divided by the scale. */
    public int method_4486() {
        return (int) Math.ceil(framebufferWidth / scaleFactor);
    }

    public int method_4502() {
        return (int) Math.ceil(framebufferHeight / scaleFactor);
    }
}
