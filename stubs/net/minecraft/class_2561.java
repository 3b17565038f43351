// Stand-in for Minecraft's text (intermediary class_2561); not part of the mod (see README).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public interface class_2561 extends class_5348 {
    /** Translation key → text; the loader fills it from each mod's en_us.json. */
    Map<String, String> LANGUAGE = new HashMap<>();

    static class_5250 method_43471(String key) {
        return new class_5250(key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args);
    }

    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null);
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    default class_5481 method_30937() {
        return this::getString;
    }
}
