// Stand-in for Minecraft's hit result (intermediary class_239); not part of the mod (see README).
package net.minecraft;

public class class_239 {
    private final class_240 type;

    public class_239(class_240 type) {
        this.type = type;
    }

    public class_240 method_17783() {
        return type;
    }

    /** field_1331 is an entity hit. */
    public enum class_240 {
        MISS, BLOCK, field_1331
    }
}
