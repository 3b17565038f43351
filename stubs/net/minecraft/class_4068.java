// Stand-in for Minecraft's drawable (intermediary class_4068); not part of the mod (see README).
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 ctx, int mouseX, int mouseY, float delta);
}
