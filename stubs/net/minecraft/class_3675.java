// Stand-in for Minecraft's input types (intermediary class_3675); not part of the mod (see README).
package net.minecraft;

public class class_3675 {
    /** field_1668 is a keyboard key. */
    public enum class_307 {
        /**
         * The game also has scancode and mouse types.
         */
        field_1668
    }
}
