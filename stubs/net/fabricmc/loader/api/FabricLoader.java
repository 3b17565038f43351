// Stand-in for Fabric Loader; not part of the mod (see README).
package net.fabricmc.loader.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;

public interface FabricLoader {
    static FabricLoader getInstance() {
        // Fabric Loader's getInstance returns one shared loader; this stub makes a new object on
        // each call.
        return new FabricLoader() {};
    }

    /** The system property game.dir, else the working directory. */
    default Path getGameDir() {
        return Path.of(System.getProperty("game.dir", "")).toAbsolutePath();
    }

    default Path getConfigDir() {
        return getGameDir().resolve("config");
    }

    /**
     * Finds every fabric.mod.json on the classpath, loads each mod's en_us language file, then
     * runs every main entrypoint and after them every client entrypoint. Returns the mod ids.
     */
    default List<String> loadMods() throws Exception {
        ClassLoader loader = FabricLoader.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod = JsonParser.parseReader(reader(url.openStream())).getAsJsonObject();
            String id = mod.get("id").getAsString();
            // Fabric Loader itself reads no language files; here the loader fills the text map.
            InputStream lang = loader.getResourceAsStream("assets/" + id + "/lang/en_us.json");
            if (lang != null) {
                Map<String, String> entries = new Gson().fromJson(reader(lang), Map.class);
                class_2561.LANGUAGE.putAll(entries);
            }
            mods.add(mod);
        }
        for (String kind : List.of("main", "client")) {
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has(kind)) continue;
                for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                    Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                    if (kind.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                    else ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
        return mods.stream().map(mod -> mod.get("id").getAsString()).toList();
    }

    private static Reader reader(InputStream in) {
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }
}
