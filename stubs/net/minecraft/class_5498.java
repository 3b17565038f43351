// Stand-in for Minecraft's camera perspective (intermediary class_5498); not part of the mod (see README).
package net.minecraft;

public enum class_5498 {
    /**
     * The game has two third-person values, back and front.
     */
    FIRST_PERSON, THIRD_PERSON;

    public boolean method_31034() {
        return this == FIRST_PERSON;
    }
}
