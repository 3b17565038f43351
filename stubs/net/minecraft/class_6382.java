// Stand-in for Minecraft's narration builder (intermediary class_6382); not part of the mod (see README).
package net.minecraft;

public interface class_6382 {
}
