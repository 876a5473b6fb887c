// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.crafting.RecipeManager: all recipes by id (a few vanilla ones plus every data/*/recipes/*.json on the classpath), and the lookup of the recipe a container matches.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> f_199900_ = new LinkedHashMap<>(); // byName
    private boolean loaded;

    public RecipeManager() {
    }

    /** Loads on first use, once the registries (mods' items too) are filled. */
    private synchronized Map<ResourceLocation, Recipe<?>> recipes() {
        if (!loaded) {
            loaded = true;
            for (Recipe<?> r : VanillaRecipes.all()) f_199900_.put(r.m_6423_(), r);
            Map<ResourceLocation, JsonObject> json = new LinkedHashMap<>();
            scanClasspath(json);
            for (Map.Entry<ResourceLocation, JsonObject> e : json.entrySet()) {
                try {
                    Recipe<?> r = fromJson(e.getKey(), e.getValue());
                    if (r != null) f_199900_.put(e.getKey(), r);
                } catch (RuntimeException ex) {
                    System.err.println("[RecipeManager] Parsing error loading recipe " + e.getKey() + ": " + ex.getMessage());
                }
            }
        }
        return f_199900_;
    }

    /** getRecipeFor: the first recipe of the type that the container matches. */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> r : recipes().values()) {
            if (r.m_6671_() == type && ((T) r).m_5818_(container, level)) return Optional.of((T) r);
        }
        return Optional.empty();
    }

    @SuppressWarnings("unchecked")
    // ---- JSON (vanilla's recipe format: crafting_shaped / crafting_shapeless) ----

    static Recipe<?> fromJson(ResourceLocation id, JsonObject json) {
        String type = json.get("type").getAsString();
        if (!type.contains(":")) type = "minecraft:" + type;
        switch (type) {
            case "minecraft:crafting_shaped": {
                JsonArray patternJson = json.getAsJsonArray("pattern");
                List<String> pattern = new ArrayList<>();
                for (JsonElement row : patternJson) pattern.add(row.getAsString());
                Map<Character, Ingredient> key = new HashMap<>();
                for (Map.Entry<String, JsonElement> k : json.getAsJsonObject("key").entrySet()) {
                    key.put(k.getKey().charAt(0), ingredient(k.getValue()));
                }
                int width = pattern.get(0).length();
                int height = pattern.size();
                NonNullList<Ingredient> items = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
                for (int y = 0; y < height; y++) {
                    String row = pattern.get(y);
                    if (row.length() != width) throw new IllegalArgumentException("Invalid pattern: each row must be the same width");
                    for (int x = 0; x < width; x++) {
                        char c = row.charAt(x);
                        if (c == ' ') continue;
                        Ingredient ing = key.get(c);
                        if (ing == null) throw new IllegalArgumentException("Pattern references symbol '" + c + "' but it's not defined in the key");
                        items.set(x + y * width, ing);
                    }
                }
                return new ShapedRecipe(id, width, height, items, result(json.getAsJsonObject("result")));
            }
            case "minecraft:crafting_shapeless": {
                NonNullList<Ingredient> items = NonNullList.m_122779_();
                for (JsonElement e : json.getAsJsonArray("ingredients")) items.add(ingredient(e));
                if (items.isEmpty()) throw new IllegalArgumentException("No ingredients for shapeless recipe");
                return new ShapelessRecipe(id, result(json.getAsJsonObject("result")), items);
            }
            default:
                return null; // smelting, stonecutting, ...: not kept by the stand-in
        }
    }

    private static Ingredient ingredient(JsonElement json) {
        if (json.isJsonArray()) {
            List<Ingredient> parts = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) parts.add(ingredient(e));
            return Ingredient.anyOf(parts);
        }
        JsonObject o = json.getAsJsonObject();
        if (o.has("tag")) return Ingredient.m_204132_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(o.get("tag").getAsString())));
        return Ingredient.m_43929_(item(o.get("item").getAsString()));
    }

    private static ItemStack result(JsonObject json) {
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        return new ItemStack(item(json.get("item").getAsString()), count);
    }

    private static Item item(String id) {
        ResourceLocation rl = new ResourceLocation(id);
        if (!BuiltInRegistries.f_257033_.m_7804_(rl)) throw new IllegalArgumentException("Unknown item '" + id + "'");
        return BuiltInRegistries.f_257033_.m_7745_(rl);
    }

    private static void scanClasspath(Map<ResourceLocation, JsonObject> out) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = RecipeManager.class.getClassLoader();
            Enumeration<URL> roots = cl.getResources("data");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    Path data = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(data)) {
                        for (Path p : (Iterable<Path>) files::iterator) {
                            String rel = data.relativize(p).toString().replace('\\', '/');
                            if (Files.isRegularFile(p)) {
                                try (InputStream in = Files.newInputStream(p)) {
                                    accept(rel, in, out);
                                }
                            }
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    URLConnection c = url.openConnection();
                    if (c instanceof JarURLConnection jc) {
                        JarFile jar = jc.getJarFile();
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            JarEntry e = entries.nextElement();
                            if (!e.isDirectory() && e.getName().startsWith("data/")) {
                                try (InputStream in = jar.getInputStream(e)) {
                                    accept(e.getName().substring("data/".length()), in, out);
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            System.err.println("[RecipeManager] Could not scan recipes: " + e);
        }
    }

    /** rel: "<namespace>/recipes/<path>.json" */
    private static void accept(String rel, InputStream in, Map<ResourceLocation, JsonObject> out) throws IOException {
        String[] parts = rel.split("/", 3);
        if (parts.length < 3 || !parts[1].equals("recipes") || !parts[2].endsWith(".json")) return;
        ResourceLocation id = new ResourceLocation(parts[0], parts[2].substring(0, parts[2].length() - ".json".length()));
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement json = JsonParser.parseReader(r);
            if (json.isJsonObject()) out.putIfAbsent(id, json.getAsJsonObject());
        }
    }
}
