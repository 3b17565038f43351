// Stand-in for Minecraft's game options (intermediary class_315); not part of the mod (see README).
package net.minecraft;

public class class_315 {
    public class_5498 perspective = class_5498.FIRST_PERSON;

    public class_5498 method_31044() {
        return perspective;
    }
}
