// Stand-in for Minecraft's living entity (intermediary class_1309); not part of the mod (see README).
package net.minecraft;

public class class_1309 extends class_1297 {
    public boolean usingItem;

    public boolean method_6115() {
        return usingItem;
    }
}
