// Stand-in for Minecraft's string visitable (intermediary class_5348); not part of the mod (see README).
package net.minecraft;

public interface class_5348 {
    String getString();
}
