// Stand-in for Minecraft's render tick counter (intermediary class_9779); not part of the mod (see README).
package net.minecraft;

public class class_9779 {
}
