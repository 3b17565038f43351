// Stand-in for Minecraft's client player (intermediary class_746); not part of the mod (see README).
package net.minecraft;

public class class_746 extends class_1309 {
}
