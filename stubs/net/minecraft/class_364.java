// Stand-in for Minecraft's GUI element (intermediary class_364); not part of the mod (see README).
package net.minecraft;

/** Mouse input; by default an element takes none. */
public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean method_25403(double mouseX, double mouseY, int button, double dx, double dy) {
        return false;
    }

    default boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }
}
