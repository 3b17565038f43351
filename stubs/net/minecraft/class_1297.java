// Stand-in for Minecraft's entity (intermediary class_1297); not part of the mod (see README).
package net.minecraft;

public class class_1297 {
}
