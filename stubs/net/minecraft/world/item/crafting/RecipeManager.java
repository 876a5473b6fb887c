// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.crafting.RecipeManager: all recipes by id (a few vanilla ones plus every data/*/recipes/*.json on the classpath), and the lookup of the recipe a container matches.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.net.URL;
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

    private synchronized Map<ResourceLocation, Recipe<?>> recipes() {
        if (!f_199900_.isEmpty()) return f_199900_;
        for (Recipe<?> r : VanillaRecipes.all()) f_199900_.put(r.m_6423_(), r);
        try {
            Enumeration<URL> roots = RecipeManager.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (!"file".equals(url.getProtocol())) continue;
                Path data = Paths.get(url.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path p : (Iterable<Path>) files::iterator) {
                        String[] parts = data.relativize(p).toString().replace('\\', '/').split("/", 3);
                        if (parts.length < 3 || !parts[1].equals("recipes") || !parts[2].endsWith(".json")) continue;
                        ResourceLocation id = new ResourceLocation(parts[0], parts[2].substring(0, parts[2].length() - 5));
                        try (Reader in = Files.newBufferedReader(p)) {
                            Recipe<?> r = fromJson(id, JsonParser.parseReader(in).getAsJsonObject());
                            if (r != null) f_199900_.put(id, r);
                        } catch (RuntimeException ex) {
                            System.err.println("[RecipeManager] Parsing error loading recipe " + id + ": " + ex.getMessage());
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("[RecipeManager] Could not scan recipes: " + e);
        }
        return f_199900_;
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) { // getRecipeFor
        for (Recipe<?> r : recipes().values()) {
            if (r.m_6671_() == type && ((T) r).m_5818_(container, level)) return Optional.of((T) r);
        }
        return Optional.empty();
    }

    private static Recipe<?> fromJson(ResourceLocation id, JsonObject json) {
        String type = json.get("type").getAsString();
        ItemStack result = new ItemStack(item(json.getAsJsonObject("result").get("item").getAsString()),
                json.getAsJsonObject("result").has("count") ? json.getAsJsonObject("result").get("count").getAsInt() : 1);
        if (type.equals("minecraft:crafting_shaped")) {
            List<String> pattern = new ArrayList<>();
            for (JsonElement row : json.getAsJsonArray("pattern")) pattern.add(row.getAsString());
            Map<Character, Ingredient> key = new HashMap<>();
            for (Map.Entry<String, JsonElement> k : json.getAsJsonObject("key").entrySet()) {
                JsonObject o = k.getValue().getAsJsonObject();
                key.put(k.getKey().charAt(0), o.has("tag")
                        ? Ingredient.m_204132_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(o.get("tag").getAsString())))
                        : Ingredient.m_43929_(item(o.get("item").getAsString())));
            }
            return shaped(id, pattern.toArray(new String[0]), key, result);
        }
        if (type.equals("minecraft:crafting_shapeless")) {
            NonNullList<Ingredient> items = NonNullList.m_122779_();
            for (JsonElement e : json.getAsJsonArray("ingredients")) items.add(Ingredient.m_43929_(item(e.getAsJsonObject().get("item").getAsString())));
            return new ShapelessRecipe(id, result, items);
        }
        return null;
    }

    static ShapedRecipe shaped(ResourceLocation id, String[] pattern, Map<Character, Ingredient> key, ItemStack result) {
        int width = pattern[0].length();
        NonNullList<Ingredient> items = NonNullList.m_122780_(width * pattern.length, Ingredient.f_43901_);
        for (int y = 0; y < pattern.length; y++) {
            for (int x = 0; x < width; x++) {
                char c = pattern[y].charAt(x);
                if (c != ' ') items.set(x + y * width, key.get(c));
            }
        }
        return new ShapedRecipe(id, width, pattern.length, items, result);
    }

    private static Item item(String id) {
        ResourceLocation rl = new ResourceLocation(id);
        if (!BuiltInRegistries.f_257033_.m_7804_(rl)) throw new IllegalArgumentException("Unknown item '" + id + "'");
        return BuiltInRegistries.f_257033_.m_7745_(rl);
    }
}
