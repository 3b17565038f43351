// Stand-in for Minecraft's key binding (intermediary class_304); not part of the mod (see README).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** Bindings registered with the game; only these receive presses. */
    public static final List<class_304> REGISTERED = new ArrayList<>();

    private final int code;
    private int timesPressed;

    /**
     * Name, type and category are dropped here; Minecraft keeps them.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    /** True once for each press not yet taken. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** Host side: a key went down. */
    public static void onKeyPressed(int keyCode) {
        for (class_304 binding : REGISTERED) {
            if (binding.code == keyCode) binding.timesPressed++;
        }
    }
}
