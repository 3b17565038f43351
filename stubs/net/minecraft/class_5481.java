// Stand-in for Minecraft's ordered text (intermediary class_5481); not part of the mod (see README).
package net.minecraft;

/** The characters a text draws. */
public interface class_5481 {
    /**
     * The game's ordered text has no getString.
     */
    String getString();
}
