// Stand-in for Minecraft's mutable text (intermediary class_5250); not part of the mod (see README).
package net.minecraft;

import java.util.Arrays;

/** A literal (no arguments) or a translation key with arguments, resolved through the language table. */
public class class_5250 implements class_2561 {
    private final String key;
    private final Object[] args;

    class_5250(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    /** The translation with %s filled from the arguments (a text by its own string), or the key itself. */
    @Override
    public String getString() {
        if (args == null) return key;
        Object[] values = Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : a).toArray();
        // Too few arguments throw here; the game shows the key instead.
        return String.format(LANGUAGE.getOrDefault(key, key), values);
    }
}
